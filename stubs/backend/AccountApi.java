// Backend stand-in: SMS codes, login and registration, the global config, version check, feedback, reports, behaviours.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.BackendServer.BASE;
import static backend.BackendServer.Fail;
import static backend.BackendServer.OPEN;
import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.Req;
import static backend.BackendServer.USER;
import static backend.BackendServer.map;
import static backend.BackendServer.route;

class AccountApi {

    static final long CODE_LIFETIME = 5 * 60 * 1000;
    /** Registration steps in the app's order; the phone step (21) registers at once, so it comes last. */
    static final int[] STEPS = {1, 2, 12, 3, 4, 6, 7, 5, 8, 10, 11, 9, 14, 13, 16, 15, 17, 18, 19, 20, 22, 23, 21};
    static final int[] OPTIONAL_STEPS = {7, 13, 14, 15, 16, 17, 18, 19, 20, 22, 23};

    static void routes() {
        route("api/code/get", OPEN, AccountApi::getCode);
        route("api/user/login", OPEN, AccountApi::login);
        route("api/user/register", OPEN, AccountApi::register);
        route("api/user/autoLogin", USER, (st, r) -> {
            if (r.me.frozen) throw new Fail(11011, "账号已被冻结");
            r.me.loginTime = System.currentTimeMillis();
            return loginModel(st, r.me);
        });
        route("api/global/config", OPEN, AccountApi::config);
        route("api/update", OPTIONAL, (st, r) -> st.update != null && r.integer("version", 0) < st.updateVersion ? st.update : null);
        route("api/feedback/add", OPEN, (st, r) -> {
            if (r.str("content").isEmpty()) throw new Fail(11020, "反馈内容不能为空");
            st.feedbacks.add(Map.of("content", r.str("content"), "contact", r.str("contact")));
            return null;
        });
        route("api/report/add", USER, (st, r) -> {
            ProfileApi.user(st, r.num("toUserId", 0));
            st.reports.add(new State.Entry(r.me.userId, r.num("toUserId", 0), System.currentTimeMillis(), r.str("type")));
            return null;
        });
        route("api/user/face/auth", OPEN, AccountApi::faceAuth);
        route("api/behavior/add", OPTIONAL, AccountApi::behavior);
    }

    private static Object getCode(State st, Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(11002, "请输入正确的手机号");
        State.SmsCode c = new State.SmsCode();
        c.code = String.format("%06d", State.RANDOM.nextInt(1000000));
        c.expiry = System.currentTimeMillis() + CODE_LIFETIME;
        st.codes.put(phone, c);
        // The code is only kept in memory and printed to the console, and no text message reaches
        // the phone, unlike a real SMS verification service.
        System.out.println("[sms] " + phone + " -> " + c.code);
        return null;
    }

    /** True when the code sent to this phone matches and has not expired. */
    private static boolean codeOk(State st, String phone, String code) {
        State.SmsCode c = st.codes.get(phone);
        return c != null && !code.isEmpty() && c.code.equals(code) && c.expiry > System.currentTimeMillis();
    }

    private static Object login(State st, Req r) {
        String phone = r.str("phone");
        String token = r.str("loginToken");
        State.User u;
        State.AuthRecord record = new State.AuthRecord();
        if (!token.isEmpty()) {
            u = st.byLoginToken(token);
            record.loginToken = token;
        } else {
            if (!codeOk(st, phone, r.str("code"))) {
                throw new Fail(11004, "验证码错误", map("register", false, "loginAuthRecordId", 0), false);
            }
            st.codes.remove(phone);
            u = st.byPhone(phone);
            record.phone = phone;
        }
        if (u == null) {
            record.id = st.nextId++;
            st.authRecords.put(record.id, record);
            throw new Fail(11005, "该账号未注册，请先完成注册", map("register", true, "loginAuthRecordId", record.id), false);
        }
        if (u.frozen) throw new Fail(11011, "账号已被冻结", map("register", false, "loginAuthRecordId", 0), false);
        u.loginTime = System.currentTimeMillis();
        return loginModel(st, u);
    }

    private static Object register(State st, Req r) {
        String phone = r.str("phone");
        String token = r.str("loginToken");
        long recordId = r.num("loginAuthRecordId", 0);
        State.AuthRecord record = null;
        if (!phone.isEmpty()) {
            if (!codeOk(st, phone, r.str("code"))) throw new Fail(11004, "验证码错误");
            token = "";
        } else if (!token.isEmpty()) {
            phone = "";
        } else if (recordId > 0) {
            record = st.authRecords.get(recordId);
            if (record == null || record.used) throw new Fail(11006, "认证已失效，请重新登录");
            phone = record.phone;
            token = record.loginToken;
        } else {
            throw new Fail(11007, "请先验证手机号");
        }
        State.User existing = phone.isEmpty() ? st.byLoginToken(token) : st.byPhone(phone);
        if (existing != null) {
            if (existing.frozen) throw new Fail(11011, "账号已被冻结");
            throw new Fail(11003, "该手机号已注册");
        }
        int sex = r.integer("sex", 0);
        if (sex != 1 && sex != 2) throw new Fail(11008, "请选择性别");
        if (!phone.isEmpty()) st.codes.remove(phone);
        if (record != null) record.used = true;
        State.User u = st.newUser();
        u.phone = phone;
        u.loginToken = token;
        u.sex = sex;
        u.loveSex = r.integer("loveSex", 3 - sex);
        ProfileApi.apply(st, u, r);
        if (u.userName.isEmpty()) u.userName = (sex == 1 ? "先生" : "女士") + (u.userId % 10000);
        ProfileApi.addPhotos(st, u, r.str("photoList"));
        Map<String, String> face = st.faceAuths.get(r.num("authId", 0));
        if (face != null) {
            u.face = face.get("faceUrl");
            u.authFace = 2;
        } else if (!u.photos.isEmpty()) {
            u.face = ProfileApi.albums(u).get(0).get("url").toString();
        }
        Map<String, Object> like = BackendServer.object(r.str("likeStandardVo"));
        for (String key : State.LIKE_KEYS) {
            if (like.get(key) instanceof Number) u.like.put(key, ((Number) like.get(key)).intValue());
        }
        String welcome = BackendServer.GSON.toJson(map("messageType", 1,
                "content", "欢迎加入！[jump=16 ext=0 colorType=1]完善个人资料[/jump]、上传真实照片，可以让更多人认识你。", "time", System.currentTimeMillis()));
        st.enqueue(u.imId(), "C2C", State.SYSTEM_IM, State.SYSTEM_IM, "s" + st.nextSeq,
                System.currentTimeMillis() / 1000, welcome);
        Map<String, Object> out = loginModel(st, u);
        out.put("hasOpenList", Arrays.asList(map("type", 1004, "skip", 1), map("type", 1002, "skip", 1),
                map("type", 1003, "skip", 1)));
        return out;
    }

    static Map<String, Object> loginModel(State st, State.User u) {
        Map<String, Object> out = ProfileApi.view(st, u, true);
        out.put("txImVo", txIm());
        out.put("userTokenVO", map("token", u.token, "imId", u.imId(), "imSign", u.imSign));
        return out;
    }

    static Map<String, Object> txIm() {
        return map("sdkappid", 1400000001L, "accountType", 36862, "iosCertId", 0, "androidVivoCertId", 0,
                "androidHuaweiCertId", 0, "androidXiaoMiCertId", 0, "androidMeizuCertId", 0);
    }

    private static Object config(State st, Req r) {
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int type : STEPS) {
            boolean optional = Arrays.stream(OPTIONAL_STEPS).anyMatch(t -> t == type);
            steps.add(map("type", type, "skip", optional ? 1 : 0));
        }
        long people = st.users.size();
        Map<String, Object> out = map("processList", steps,
                "registerPeople", map("people", people, "floating", people / 5 + 3),
                "txImVo", txIm(), "visitorImId", st.visitorImId, "visitorImSign", st.visitorImSign,
                "hasSwitch", st.hasSwitch, "wechatAppId", "wx00selrono0test",
                "protocolAddress", BASE + "pages/protocol.html", "protocolButler", BASE + "pages/butler.html",
                "shareUrl", BASE + "files/" + shareImage(st), "province", st.provinces.get(0).name,
                "locationDataUrl", BASE + "data/location.json", "schoolDataUrl", BASE + "data/school.json",
                "occupationDataUrl", BASE + "data/occupation.json", "vehicleDataUrl", BASE + "data/vehicle.json");
        for (String key : ProfileApi.OPTIONS.keySet()) out.put(key, ProfileApi.options(key));
        out.put("hobbyMaleType", hobbyOptions(st, 1, 2));
        out.put("hobbyFemaleType", hobbyOptions(st, 1, 3));
        return out;
    }

    /** The hobby labels the register step offers: built-in ones of the two given categories. */
    private static List<Map<String, Object>> hobbyOptions(State st, int typeA, int typeB) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Hobby h : st.hobbies) {
            if (h.userId == 0 && (h.type == typeA || h.type == typeB)) {
                out.add(map("pos", h.id, "detail", h.name, "posImageUrl", ""));
            }
        }
        return out;
    }

    private static String shareImage(State st) {
        if (!st.files.containsKey("share.png")) st.files.put("share.png", png(new Color(0xAC88FF)));
        return "share.png";
    }

    /** Keeps the portrait (face) and the live photo (auth) as files; no face match is made. */
    private static Object faceAuth(State st, Req r) {
        byte[] face;
        byte[] live;
        try {
            face = Base64.getMimeDecoder().decode(r.str("imageFaceData"));
            live = Base64.getMimeDecoder().decode(r.str("imageAuthData"));
        } catch (IllegalArgumentException e) {
            throw new Fail(11009, "人脸照片数据错误");
        }
        if (face.length == 0 || live.length == 0) throw new Fail(11009, "请上传人脸照片");
        String name = "face_" + State.random(12) + ".jpg";
        String authName = "auth_" + State.random(12) + ".jpg";
        st.files.put(name, face);
        st.files.put(authName, live);
        long id = st.nextId++;
        st.faceAuths.put(id, Map.of("faceUrl", BackendServer.BASE + "files/" + name,
                "authUrl", BackendServer.BASE + "files/" + authName));
        return map("authId", id, "faceUrl", BackendServer.BASE + "files/" + name);
    }

    /** Type 1 (viewed a profile) adds a "viewed me" entry; type 3 with a message id tells the sender it was read. */
    private static Object behavior(State st, Req r) {
        int type = r.integer("behaviorType", 0);
        long target = r.num("relationId", 0);
        long now = System.currentTimeMillis();
        st.behaviors.add(new State.Entry(r.me == null ? 0 : r.me.userId, target, now, String.valueOf(type)));
        if (r.me == null) return null;
        if (type == 1 && target != r.me.userId && st.users.containsKey(target)) {
            st.views.add(new State.Entry(r.me.userId, target, now, ""));
        } else if (type == 2) {
            r.me.wechatReadTime = now;
        } else if (type == 4) {
            r.me.allReadTime = now;
        } else if (type == 3 && r.num("extendId", 0) > 0 && st.users.containsKey(target)) {
            ChatApi.command(st, r.me, st.users.get(target), r.num("extendId", 0));
        }
        return null;
    }

    static byte[] png(Color color) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 240, 240);
        g.setColor(color.brighter());
        g.fillOval(70, 40, 100, 100);
        g.fillOval(30, 150, 180, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Sample members, made with the same records registration makes. */
    static void seed(State st) {
        Object[][] people = {
                {"林小雨", 2, "1995-04-12", 163, 110000, 110100, 110105, 3, 4, "互联网,产品经理", "喜欢旅行和摄影，周末常去爬山。"},
                {"陈思思", 2, "1993-09-03", 166, 310000, 310100, 310104, 4, 5, "金融,会计", "温柔安静，喜欢读书和做饭。"},
                {"王婷", 2, "1997-01-25", 160, 440000, 440300, 440305, 3, 3, "教育,教师", "性格开朗，希望找到真诚的你。"},
                {"张伟", 1, "1992-06-18", 178, 110000, 110100, 110108, 4, 5, "互联网,程序员", "工作稳定，热爱运动。"},
                {"李强", 1, "1990-11-02", 175, 330000, 330100, 330106, 3, 6, "金融,证券分析师", "喜欢健身和音乐。"},
                {"刘洋", 1, "1994-03-30", 182, 510000, 510100, 510107, 5, 4, "医疗,医生", "认真负责，想找一个能一起过日子的人。"}};
        Color[] colors = {new Color(0xF48FB1), new Color(0xCE93D8), new Color(0xFFAB91),
                new Color(0x90CAF9), new Color(0x80CBC4), new Color(0xA5D6A7)};
        for (int i = 0; i < people.length; i++) {
            Object[] p = people[i];
            State.User u = st.newUser();
            u.userName = (String) p[0];
            u.sex = (Integer) p[1];
            u.loveSex = 3 - u.sex;
            u.birthDate = (String) p[2];
            u.height = (Integer) p[3];
            u.workProCode = (Integer) p[4];
            u.workCityCode = (Integer) p[5];
            u.workAreaCode = (Integer) p[6];
            u.proCode = u.workProCode;
            u.cityCode = u.workCityCode;
            u.options.put("educationType", (Integer) p[7]);
            u.options.put("incomeType", (Integer) p[8]);
            u.options.put("maritalType", 1);
            u.options.put("shapeType", 2);
            u.options.put("smokeType", 1);
            u.options.put("alcoholType", 2);
            u.occupation = (String) p[9];
            u.sign = (String) p[10];
            u.hobbyIds.add((long) (i % 5 + 1));
            u.hobbyIds.add((long) (i % 4 + 7));
            String name = "seed" + u.userId + ".png";
            st.files.put(name, png(colors[i]));
            u.face = BASE + "files/" + name;
            State.Photo photo = new State.Photo();
            photo.id = st.nextId++;
            photo.url = u.face;
            photo.seq = 1;
            photo.type = 1;
            u.photos.add(photo);
            u.loginTime = System.currentTimeMillis() - i * 20 * 60 * 1000L;
        }
    }
}
