// Backend stand-in: profiles (option lists, derived descriptions, user views), settings, hobbies, photos, certification.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.GSON;
import static backend.BackendServer.Req;
import static backend.BackendServer.USER;
import static backend.BackendServer.map;
import static backend.BackendServer.route;

class ProfileApi {

    /** The config's option lists: pos is the index + 1 (0 means not chosen). */
    static final Map<String, String[]> OPTIONS = new LinkedHashMap<>();

    static {
        OPTIONS.put("educationType", new String[]{"高中及以下", "大专", "本科", "硕士", "博士"});
        OPTIONS.put("incomeType", new String[]{"3000元以下", "3000-5000元", "5000-8000元", "8000-12000元", "12000-20000元", "20000元以上"});
        OPTIONS.put("maritalType", new String[]{"未婚", "离异", "丧偶"});
        OPTIONS.put("fertilityType", new String[]{"有孩子", "没有孩子"});
        OPTIONS.put("planMarryDateType", new String[]{"一年内", "两年内", "三年内", "时机成熟就结婚"});
        OPTIONS.put("vehicleType", new String[]{"已购车", "未购车"});
        OPTIONS.put("houseType", new String[]{"已购房", "未购房", "与父母同住", "租房"});
        OPTIONS.put("smokeType", new String[]{"不抽烟", "偶尔抽烟", "经常抽烟"});
        OPTIONS.put("alcoholType", new String[]{"不喝酒", "偶尔喝酒", "经常喝酒"});
        OPTIONS.put("petType", new String[]{"没有宠物", "有猫", "有狗", "其他宠物"});
        OPTIONS.put("shapeMaleType", new String[]{"偏瘦", "匀称", "运动型", "微胖", "魁梧"});
        OPTIONS.put("shapeFemaleType", new String[]{"苗条", "匀称", "丰满", "骨感", "微胖"});
        OPTIONS.put("signType", new String[]{"希望遇到一个懂我的人，一起看遍世间风景。",
                "工作稳定，性格开朗，想找一个真诚的你共度余生。", "喜欢旅行和美食，期待和你一起分享生活的点滴。"});
        OPTIONS.put("reportType", new String[]{"色情低俗", "广告骚扰", "虚假资料", "诈骗", "其他"});
        OPTIONS.put("screenType", new String[]{"推荐", "同城", "新人", "会员"});
    }

    // Partner standard choices offered by the app itself (0 = no limit).
    private static final String[] LIKE_MARITAL = {"不限", "未婚"};
    private static final String[] LIKE_FERTILITY = {"不限", "有", "没有"};
    private static final String[] LIKE_SMOKE = {"不限", "抽烟", "不抽烟"};
    private static final String[] LIKE_ALCOHOL = {"不限", "喝酒", "不喝酒"};

    static List<Map<String, Object>> options(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] details = OPTIONS.get(key);
        for (int i = 0; i < details.length; i++) out.add(map("pos", i + 1, "detail", details[i], "posImageUrl", ""));
        return out;
    }

    static String desc(String key, int pos) {
        String[] details = OPTIONS.get(key);
        return pos >= 1 && pos <= details.length ? details[pos - 1] : "";
    }

    static String shapeKey(State.User u) {
        return u.sex == 2 ? "shapeFemaleType" : "shapeMaleType";
    }

    static void routes() {
        route("api/user/update", USER, ProfileApi::update);
        route("api/user/likeStandard/update", USER, ProfileApi::updateLikeStandard);
        route("api/user/setting/update", USER, ProfileApi::updateSetting);
        route("api/user/setting/get", USER, (st, r) -> map("sameProState", r.me.sameProState,
                "faceState", r.me.faceState, "hiddenDataState", r.me.hiddenDataState));
        route("api/user/hobby/add", USER, ProfileApi::addHobby);
        route("api/user/photo/list", USER, (st, r) -> map("photoData", albums(user(st, r.num("toUserId", r.me.userId)))));
        route("api/user/photo/add", USER, ProfileApi::addPhotos);
        route("api/user/photo/remove", USER, ProfileApi::removePhotos);
        route("api/user/photo/update/seq", USER, ProfileApi::photoSeq);
        route("api/user/auth/state", USER, (st, r) -> auth(user(st, r.num("toUserId", r.me.userId))));
        route("api/user/auth", USER, ProfileApi::submitAuth);
        route("api/user/detail", USER, ProfileApi::detail);
    }

    static State.User user(State st, long userId) {
        State.User u = st.users.get(userId);
        if (u == null) throw new Fail(11001, "用户不存在");
        return u;
    }

    // ---------------------------------------------------------------- edits

    /** Applies whichever profile keys the request carries (shared by register and update). */
    static void apply(State st, State.User u, Req r) {
        if (r.has("height")) u.height = r.integer("height", u.height);
        if (r.has("userName")) u.userName = r.str("userName");
        if (r.has("sign")) u.sign = r.str("sign");
        if (r.has("wechatNumber")) u.wechatNumber = r.str("wechatNumber");
        if (r.has("corporateName")) u.corporateName = r.str("corporateName");
        if (r.has("face")) u.face = r.str("face");
        if (r.has("occupation")) u.occupation = r.str("occupation");
        if (r.has("birthDate")) u.birthDate = r.str("birthDate");
        if (r.has("graduateSchool")) u.graduateSchool = r.str("graduateSchool");
        if (r.has("undergraduateSchool")) u.undergraduateSchool = r.str("undergraduateSchool");
        if (r.has("workProCode")) {
            u.workProCode = r.integer("workProCode", 0);
            u.workCityCode = r.integer("workCityCode", 0);
            u.workAreaCode = r.integer("workAreaCode", 0);
        }
        if (r.has("proCode")) {
            u.proCode = r.integer("proCode", 0);
            u.cityCode = r.integer("cityCode", 0);
            u.areaCode = r.integer("areaCode", 0);
        }
        for (String key : State.OPTION_KEYS) {
            if (r.has(key)) u.options.put(key, r.integer(key, 0));
        }
        if (r.has("hobbys")) {
            int type = r.integer("hobbyType", 0);
            if (type > 0) u.hobbyIds.removeIf(id -> st.hobby(id).type == type);
            for (String id : r.str("hobbys").split(",")) {
                State.Hobby h = st.hobby(BackendServer.parseLong(id));
                if (h != null && (type == 0 || h.type == type) && (h.userId == 0 || h.userId == u.userId)) {
                    u.hobbyIds.add(h.id);
                }
            }
        }
    }

    private static Object update(State st, Req r) {
        apply(st, r.me, r);
        return null;
    }

    private static Object updateLikeStandard(State st, Req r) {
        for (String key : State.LIKE_KEYS) {
            int v = r.integer(key, -1);
            if (v != -1) r.me.like.put(key, v);
        }
        return null;
    }

    private static Object updateSetting(State st, Req r) {
        int v = r.integer("sameProState", -1);
        if (v != -1) r.me.sameProState = v;
        v = r.integer("faceState", -1);
        if (v != -1) r.me.faceState = v;
        v = r.integer("hiddenDataState", -1);
        if (v != -1) r.me.hiddenDataState = v;
        return null;
    }

    private static Object addHobby(State st, Req r) {
        int type = r.integer("type", 0);
        String name = r.str("hobbyName");
        if (type < 1 || type > 6 || name.isEmpty()) throw new Fail(11030, "标签不能为空");
        for (State.Hobby h : st.hobbies) {
            if (h.type == type && h.name.equals(name) && (h.userId == 0 || h.userId == r.me.userId)) return null;
        }
        return st.addHobby(type, name, r.me.userId).id;
    }

    static void addPhotos(State st, State.User u, String json) {
        List<Map<String, Object>> list;
        try {
            list = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            return;
        }
        if (list == null) return;
        int seq = 0;
        for (State.Photo p : u.photos) seq = Math.max(seq, p.seq);
        for (Map<String, Object> m : list) {
            if (m == null || m.get("url") == null) continue;
            State.Photo p = new State.Photo();
            p.id = st.nextId++;
            p.url = String.valueOf(m.get("url"));
            p.type = m.get("type") instanceof Number ? ((Number) m.get("type")).intValue() : 1;
            p.seq = m.get("seq") instanceof Number && ((Number) m.get("seq")).intValue() > 0
                    ? ((Number) m.get("seq")).intValue() : ++seq;
            seq = Math.max(seq, p.seq);
            u.photos.add(p);
        }
    }

    private static Object addPhotos(State st, Req r) {
        addPhotos(st, r.me, r.str("photoList"));
        return map("photoData", albums(r.me));
    }

    private static Object removePhotos(State st, Req r) {
        List<String> ids = Arrays.asList(r.str("photoIds").split(","));
        r.me.photos.removeIf(p -> ids.contains(String.valueOf(p.id)));
        return null;
    }

    private static Object photoSeq(State st, Req r) {
        List<Map<String, Object>> list;
        try {
            list = GSON.fromJson(r.str("updateSeqJsonStr"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            throw new Fail(11031, "排序数据错误");
        }
        if (list != null) {
            for (Map<String, Object> m : list) {
                for (State.Photo p : r.me.photos) {
                    if (m.get("id") instanceof Number && ((Number) m.get("id")).longValue() == p.id
                            && m.get("seq") instanceof Number) {
                        p.seq = ((Number) m.get("seq")).intValue();
                    }
                }
            }
        }
        return null;
    }

    /** authType 1 house (remark "province,city,area"), 2 vehicle (remark brand), 3 education: all go to review (2). */
    private static Object submitAuth(State st, Req r) {
        int type = r.integer("authType", 0);
        String remark = r.str("remark");
        if (r.str("authUrl").isEmpty()) throw new Fail(11032, "请上传认证照片");
        if (type == 1) {
            r.me.authHouse = 2;
            String[] parts = remark.split(",");
            r.me.houseCity = parts.length > 1 ? parts[1] : parts[0];
        } else if (type == 2) {
            r.me.authVehicle = 2;
            r.me.vehicleBrand = remark;
        } else if (type == 3) {
            r.me.authEducation = 2;
        } else if (type == 0) {
            // remark: the id api/user/face/auth gave for the images it keeps
            if (!st.faceAuths.containsKey(BackendServer.parseLong(remark))) throw new Fail(11034, "请先完成人脸识别");
            r.me.authFace = 2;
        } else {
            throw new Fail(11033, "认证类型错误");
        }
        return auth(r.me);
    }

    private static Object detail(State st, Req r) {
        State.User u = user(st, r.num("toUserId", r.me.userId));
        Map<String, Object> out = view(st, u, u == r.me);
        out.put("likeState", liked(st, r.me.userId, u.userId) ? 1 : 0);
        out.put("relateState", liked(st, r.me.userId, u.userId) && liked(st, u.userId, r.me.userId) ? 1 : 0);
        return out;
    }

    static boolean liked(State st, long from, long to) {
        for (State.Entry e : st.likes) if (e.from == from && e.to == to) return true;
        return false;
    }

    // ---------------------------------------------------------------- views

    /** A user as the app's user models read it (UserModel and RecommendUserModel fields). */
    static Map<String, Object> userView(State st, State.User u) {
        return map("userId", u.userId, "userName", u.userName, "face", u.face, "sex", u.sex, "loveSex", u.loveSex,
                "birthDate", u.birthDate, "height", u.height, "vip", u.isVip() ? 1 : 0, "vipEndTime", u.vipEndTime,
                "faceState", u.authFace, "state", u.frozen ? 0 : 1, "loginTime", u.loginTime,
                "loginTimeDesc", loginTimeDesc(u.loginTime), "shapeDesc", desc(shapeKey(u), u.option("shapeType")),
                "constellation", constellation(u.birthDate), "userImId", u.imId(),
                "workArea", u.workProCode == 0 ? "" : st.cityName(u.workProCode, u.workCityCode));
    }

    static Map<String, Object> detailView(State st, State.User u, boolean self) {
        Map<String, Object> d = map("userId", u.userId,
                "workAddress", st.place(u.workProCode, u.workCityCode, u.workAreaCode),
                "nativePlace", st.place(u.proCode, u.cityCode, u.areaCode),
                "graduateSchool", u.graduateSchool, "undergraduateSchool", u.undergraduateSchool,
                "occupation", u.occupation, "corporateName", u.corporateName, "sign", u.sign,
                "wechatNumber", self ? u.wechatNumber : "");
        for (String key : State.OPTION_KEYS) {
            d.put(key, u.option(key));
            d.put(key.replace("Type", "Desc"), desc(key.equals("shapeType") ? shapeKey(u) : key, u.option(key)));
        }
        Map<String, List<Map<String, Object>>> hobbyMap = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int t = 1; t <= 6; t++) hobbyMap.put(String.valueOf(t), new ArrayList<>());
        for (State.Hobby h : st.hobbies) {
            if (h.userId != 0 && h.userId != u.userId) continue;
            boolean on = u.hobbyIds.contains(h.id);
            hobbyMap.get(String.valueOf(h.type)).add(map("id", h.id, "name", h.name, "selected", on ? 1 : 0,
                    "userId", h.userId));
            if (on) {
                ids.add(String.valueOf(h.id));
                names.add(h.name);
            }
        }
        d.put("hobbys", String.join(",", ids));
        d.put("hobbyList", names);
        d.put("hobbyMap", hobbyMap);
        return d;
    }

    static Map<String, Object> auth(State.User u) {
        return map("userId", u.userId, "faceState", u.authFace, "houseState", u.authHouse,
                "vehicleState", u.authVehicle, "educationState", u.authEducation,
                "houseCity", u.houseCity, "vehicleBrand", u.vehicleBrand);
    }

    /** Profile completion over the fields the edit screen asks for, and certification counts. */
    static Map<String, Object> stats(State st, State.User u) {
        Object[] fields = {u.face, u.userName, u.birthDate, u.height, u.workProCode, u.proCode, u.occupation,
                u.corporateName, u.sign, u.wechatNumber, u.hobbyIds.isEmpty() ? "" : "x", u.photos.isEmpty() ? "" : "x"};
        int sum = fields.length + State.OPTION_KEYS.length;
        int done = 0;
        for (Object f : fields) {
            if (f instanceof String ? !((String) f).isEmpty() : ((Integer) f) != 0) done++;
        }
        for (String key : State.OPTION_KEYS) if (u.option(key) != 0) done++;
        int[] auths = {u.authFace, u.authHouse, u.authVehicle, u.authEducation};
        int authDone = 0;
        for (int a : auths) if (a == 1) authDone++;
        return map("infoSum", sum, "infoFinishNum", done, "infoRate", (float) done / sum,
                "authSum", auths.length, "authFinishNum", authDone, "authRate", authDone * 100 / auths.length + "%",
                "authTypes", Arrays.asList(0, 1, 2, 3));
    }

    static Map<String, Object> likeView(State st, State.User u) {
        Map<String, Integer> l = u.like;
        Map<String, Object> out = map("userId", u.userId);
        for (String key : State.LIKE_KEYS) out.put(key, l.get(key));
        out.put("ageDesc", range(l.get("minAge"), l.get("maxAge"), "岁"));
        out.put("heightDesc", range(l.get("minHeight"), l.get("maxHeight"), "cm"));
        out.put("incomeDesc", l.get("incomeType") <= 0 ? "不限" : desc("incomeType", l.get("incomeType")));
        out.put("educationDesc", l.get("educationType") <= 0 ? "不限" : desc("educationType", l.get("educationType")));
        out.put("workAddress", l.get("workProCode") <= 0 ? "不限" : st.place(l.get("workProCode"), l.get("workCityCode"), l.get("workAreaCode")));
        out.put("nativePlace", l.get("proCode") <= 0 ? "不限" : st.place(l.get("proCode"), l.get("cityCode"), l.get("areaCode")));
        out.put("maritalDesc", pick(LIKE_MARITAL, l.get("maritalState")));
        out.put("fertilityDesc", pick(LIKE_FERTILITY, l.get("fertilityState")));
        out.put("smokeDesc", pick(LIKE_SMOKE, l.get("smokeState")));
        out.put("alcoholDesc", pick(LIKE_ALCOHOL, l.get("alcoholState")));
        return out;
    }

    private static String pick(String[] list, int pos) {
        return pos >= 0 && pos < list.length ? list[pos] : "不限";
    }

    private static String range(int min, int max, String unit) {
        if (min < 0 || max < 0) return "不限";
        return min == max ? min + unit : min + "-" + max + unit;
    }

    static List<Map<String, Object>> albums(State.User u) {
        List<State.Photo> sorted = new ArrayList<>(u.photos);
        sorted.sort(Comparator.comparingInt((State.Photo p) -> p.seq).thenComparingLong(p -> p.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Photo p : sorted) out.add(map("id", p.id, "url", p.url, "seq", p.seq, "type", p.type, "local", 0));
        return out;
    }

    /** The union the detail call and the recommend lists send (RecommendModel and, for oneself, UserLoginModel). */
    static Map<String, Object> view(State st, State.User u, boolean self) {
        Map<String, Object> out = map("user", userView(st, u), "userAuth", auth(u), "userDetail", detailView(st, u, self),
                "userStats", stats(st, u), "likeStandard", likeView(st, u), "photoAlbums", albums(u));
        if (self) {
            out.put("assetVo", map("butlers", u.butlers));
            out.put("hasOpenVip", u.hasOpenVip);
            out.put("groupId", State.GROUP_ID);
            out.put("groupImId", State.GROUP_IM);
        }
        return out;
    }

    // ---------------------------------------------------------------- derived texts

    static int age(String birthDate) {
        try {
            String[] p = birthDate.split("-");
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - Integer.parseInt(p[0]);
            int md = Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
            if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md) age--;
            return age;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String constellation(String birthDate) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        try {
            String[] p = birthDate.split("-");
            int m = Integer.parseInt(p[1]);
            int d = Integer.parseInt(p[2]);
            return d < starts[m - 1] ? names[m - 1] : names[m];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String loginTimeDesc(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 5) return "刚刚在线";
        if (minutes < 60) return minutes + "分钟前在线";
        if (minutes < 24 * 60) return minutes / 60 + "小时前在线";
        return Math.min(minutes / (24 * 60), 30) + "天前在线";
    }
}
