// Backend stand-in: the in-memory state of the absent app server (users, messages, groups, orders).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class State {

    static final long BUTLER_ID = 1002;
    static final String BUTLER_IM = "ma1002";
    static final String SYSTEM_IM = "admin";
    static final long GROUP_ID = 1;
    static final String GROUP_IM = "g1";
    static final String[] OPTION_KEYS = {"educationType", "incomeType", "maritalType", "fertilityType",
            "planMarryDateType", "vehicleType", "houseType", "shapeType", "smokeType", "alcoholType", "petType"};
    static final String[] LIKE_KEYS = {"minAge", "maxAge", "minHeight", "maxHeight", "incomeType", "educationType",
            "workProCode", "workCityCode", "workAreaCode", "proCode", "cityCode", "areaCode", "maritalState",
            "fertilityState", "smokeState", "alcoholState"};

    static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        long userId;
        String phone = "";
        String loginToken = "";
        String token;
        String imSign;
        boolean frozen;
        String userName = "";
        String face = "";
        String birthDate = "";
        String sign = "";
        String wechatNumber = "";
        String corporateName = "";
        String occupation = "";
        String graduateSchool = "";
        String undergraduateSchool = "";
        int sex;
        int loveSex;
        int height;
        int workProCode, workCityCode, workAreaCode, proCode, cityCode, areaCode;
        Map<String, Integer> options = new HashMap<>();
        Set<Long> hobbyIds = new LinkedHashSet<>();
        Map<String, Integer> like = new HashMap<>();
        int sameProState, faceState, hiddenDataState;
        int authFace, authHouse, authVehicle, authEducation;
        String houseCity = "";
        String vehicleBrand = "";
        List<Photo> photos = new ArrayList<>();
        long vipEndTime;
        boolean hasOpenVip;
        int butlers;
        long createTime;
        long loginTime;
        int heartbeats;
        long lastHeartbeat;
        long wechatReadTime, allReadTime;
        /** When this user's recommend list last started over at page 1. */
        long recommendSince;

        User() {
            for (String k : LIKE_KEYS) like.put(k, -1);
        }

        String imId() {
            return "u" + userId;
        }

        int option(String key) {
            Integer v = options.get(key);
            return v == null ? 0 : v;
        }

        boolean isVip() {
            return vipEndTime > System.currentTimeMillis();
        }
    }

    static class Photo {
        long id;
        String url;
        int seq;
        int type;
    }

    static class Hobby {
        long id;
        int type;
        String name;
        long userId;
    }

    /** One queued IM message, as the IM cloud hands it to one account. */
    static class ImMsg {
        long seq;
        String msgId;
        String type;
        String peer;
        String sender;
        boolean self;
        long timestamp;
        String data;
    }

    /** A dated entry of a relation list: like, view or WeChat exchange. */
    static class Entry {
        long from;
        long to;
        long time;
        String extra;

        Entry(long from, long to, long time, String extra) {
            this.from = from;
            this.to = to;
            this.time = time;
            this.extra = extra;
        }
    }

    static class Order {
        long orderNum;
        long userId;
        long itemId;
        int type;
        int payType;
        int sourceType;
        boolean paid;
        long createTime;
        long payTime;
    }

    static class SmsCode {
        String code;
        long expiry;
    }

    static class AuthRecord {
        long id;
        String phone = "";
        String loginToken = "";
        boolean used;
    }

    // Region data, read from the same file the app downloads.
    static class Area {
        String name;
        int code;
    }

    static class City {
        String name;
        int code;
        List<Area> areaList;
    }

    static class Province {
        String name;
        int code;
        List<City> cityList;
    }

    final List<Province> provinces;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, SmsCode> codes = new HashMap<>();
    final Map<Long, AuthRecord> authRecords = new HashMap<>();
    final Map<Long, Map<String, String>> faceAuths = new HashMap<>();
    final List<Hobby> hobbies = new ArrayList<>();
    final List<Entry> likes = new ArrayList<>();
    final List<Entry> views = new ArrayList<>();
    final List<Entry> wechats = new ArrayList<>();
    final List<Entry> behaviors = new ArrayList<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<Entry> reports = new ArrayList<>();
    final Map<String, List<Long>> invitations = new HashMap<>();
    final Map<String, List<ImMsg>> queues = new HashMap<>();
    final Map<String, String> imSigns = new HashMap<>();
    final Map<String, Map<String, Long>> reads = new HashMap<>();
    /** Per account, per C2C peer: the seq of the newest message the account itself has read. */
    final Map<String, Map<String, Long>> readSeqs = new HashMap<>();
    final Set<Long> groupMembers = new LinkedHashSet<>();
    final List<ImMsg> groupHistory = new ArrayList<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final String visitorImId = "guest";
    final String visitorImSign;
    boolean hasSwitch;
    Map<String, Object> update;
    int updateVersion;
    long nextId = 10001;
    long nextSeq = 1;
    long nextOrder = 100000001;

    State() {
        provinces = new Gson().fromJson(new InputStreamReader(
                State.class.getResourceAsStream("/backend/location.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Province>>() { }.getType());
        visitorImSign = random(24);
        imSigns.put(visitorImId, visitorImSign);
        imSigns.put(BUTLER_IM, random(24));
        String[][] catalog = {
                {"旅行", "摄影", "美食", "烹饪", "唱歌", "逛街"},
                {"跑步", "健身", "游泳", "篮球", "瑜伽"},
                {"流行", "摇滚", "古典", "民谣"},
                {"喜剧", "科幻", "爱情", "动作"},
                {"小说", "历史", "哲学", "诗歌"},
                {"北京", "上海", "成都", "三亚", "西藏"}};
        for (int t = 0; t < catalog.length; t++) {
            for (String name : catalog[t]) {
                addHobby(t + 1, name, 0);
            }
        }
    }

    Hobby addHobby(int type, String name, long userId) {
        Hobby h = new Hobby();
        h.id = hobbies.size() + 1;
        h.type = type;
        h.name = name;
        h.userId = userId;
        hobbies.add(h);
        return h;
    }

    Hobby hobby(long id) {
        return id >= 1 && id <= hobbies.size() ? hobbies.get((int) id - 1) : null;
    }

    static String random(int len) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    User newUser() {
        User u = new User();
        u.userId = nextId++;
        u.token = random(32);
        u.imSign = random(24);
        u.createTime = System.currentTimeMillis();
        u.loginTime = u.createTime;
        users.put(u.userId, u);
        imSigns.put(u.imId(), u.imSign);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    User byLoginToken(String token) {
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.loginToken)) return u;
        return null;
    }

    /** Names of the given region codes, joined by commas; codes 0 or -1 end the list. */
    String place(int pro, int city, int area) {
        StringBuilder sb = new StringBuilder();
        for (Province p : provinces) {
            if (p.code != pro) continue;
            sb.append(p.name);
            for (City c : p.cityList) {
                if (c.code != city) continue;
                sb.append(',').append(c.name);
                for (Area a : c.areaList) {
                    if (a.code == area) sb.append(',').append(a.name);
                }
            }
        }
        return sb.toString();
    }

    String cityName(int pro, int city) {
        String[] parts = place(pro, city, 0).split(",");
        return parts[parts.length - 1];
    }

    /** Adds a copy of one message to an account's queue. */
    void enqueue(String account, String type, String peer, String sender, String msgId, long time, String data) {
        ImMsg m = new ImMsg();
        m.seq = nextSeq++;
        m.msgId = msgId;
        m.type = type;
        m.peer = peer;
        m.sender = sender;
        m.self = account.equals(sender);
        m.timestamp = time;
        m.data = data;
        queues.computeIfAbsent(account, k -> new ArrayList<>()).add(m);
    }
}
