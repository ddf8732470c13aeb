// Backend stand-in: recommendation, first-like suggestions, likes, the liked/viewed lists and event lists.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Req;
import static backend.BackendServer.USER;
import static backend.BackendServer.map;
import static backend.BackendServer.page;
import static backend.BackendServer.route;

class RelationApi {

    static void routes() {
        route("api/user/recommend/list/v1", BackendServer.OPEN, RelationApi::recommend);
        route("api/user/recommend/like", USER, RelationApi::firstLike);
        route("api/user/relation/add", USER, RelationApi::addRelation);
        route("api/user/module/list", USER, RelationApi::moduleList);
        route("api/activity/invitation/code/user/list", USER, RelationApi::invitationList);
    }

    /** Other active members of the sex this caller looks for, most recently active first. */
    static List<State.User> candidates(State st, State.User me, int wanted) {
        return candidates(st, me, wanted, Long.MAX_VALUE);
    }

    /** As above; members the caller liked at or after keptSince stay in (they still hold their place). */
    static List<State.User> candidates(State st, State.User me, int wanted, long keptSince) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (u.frozen || u.hiddenDataState == 1 || (me != null && u.userId == me.userId)) continue;
            if ((wanted == 1 || wanted == 2) && u.sex != wanted) continue;
            if (me != null && likedBefore(st, me.userId, u.userId, keptSince)) continue;
            out.add(u);
        }
        out.sort(Comparator.comparingLong((State.User u) -> -u.loginTime).thenComparingLong(u -> u.userId));
        return out;
    }

    private static Object recommend(State st, Req r) {
        // Sent with req only (no token): the caller is the inner userId, 0 when logged out.
        State.User me = st.users.get(r.num("userId", 0));
        int wanted = me == null ? r.integer("loveSex", 0) : (me.loveSex == 1 || me.loveSex == 2 ? me.loveSex : 3 - me.sex);
        int screenType = r.integer("screenType", 1);
        Map<String, Object> screen = BackendServer.object(r.str("screenData"));
        long cursor = r.num("lastLoginTime", 0);
        int page = r.integer("page", 1);
        // Page 1 starts a paging session; members liked during it keep their place on later pages,
        // so a like does not shift the pages the caller has not seen yet.
        if (me != null && page <= 1) me.recommendSince = System.currentTimeMillis();
        long week = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        List<State.User> found = new ArrayList<>();
        for (State.User u : candidates(st, me, wanted, me == null || page <= 1 ? Long.MAX_VALUE : me.recommendSince)) {
            if (screenType == 2 && me != null && me.workCityCode != 0 && u.workCityCode != me.workCityCode) continue;
            if (screenType == 3 && u.createTime < week) continue;
            if (screenType == 4 && !u.isVip()) continue;
            if (!matches(u, screen)) continue;
            if (cursor > 0 && u.loginTime > cursor) continue;
            found.add(u);
        }
        List<State.User> users = page(found, page, r.integer("size", 10));
        if (me != null) users.removeIf(u -> ProfileApi.liked(st, me.userId, u.userId));
        if (users.isEmpty()) {
            throw new Fail(10009, found.isEmpty() ? "暂时没有符合条件的会员" : "没有更多了",
                    map("users", new ArrayList<>(), "hint", ""), false);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User u : users) list.add(card(st, me, u));
        String hint = screenType == 2 ? "为你找到" + found.size() + "位同城会员" : "为你推荐了" + found.size() + "位会员";
        return map("users", list, "hint", hint);
    }

    /** A member as the recommend cards read it. */
    static Map<String, Object> card(State st, State.User me, State.User u) {
        Map<String, Object> m = ProfileApi.view(st, u, false);
        m.put("likeState", me != null && ProfileApi.liked(st, me.userId, u.userId) ? 1 : 0);
        m.put("relateState", me != null && ProfileApi.liked(st, u.userId, me.userId) ? 1 : 0);
        return m;
    }

    private static boolean likedBefore(State st, long from, long to, long time) {
        for (State.Entry e : st.likes) if (e.from == from && e.to == to && e.time < time) return true;
        return false;
    }

    /** The filter (ScreenVo): 0 is "any"; income and education are minimums, smoke/alcohol 1 yes 2 no. */
    private static boolean matches(State.User u, Map<String, Object> s) {
        int age = ProfileApi.age(u.birthDate);
        if (n(s, "minAge") > 0 && age < n(s, "minAge")) return false;
        if (n(s, "maxAge") > 0 && age > n(s, "maxAge")) return false;
        if (n(s, "minHeight") > 0 && u.height < n(s, "minHeight")) return false;
        if (n(s, "maxHeight") > 0 && u.height > n(s, "maxHeight")) return false;
        if (n(s, "incomeType") > 0 && u.option("incomeType") < n(s, "incomeType")) return false;
        if (n(s, "educationType") > 0 && u.option("educationType") < n(s, "educationType")) return false;
        if (n(s, "maritalType") > 0 && u.option("maritalType") != n(s, "maritalType")) return false;
        if (n(s, "shapeType") > 0 && u.option("shapeType") != n(s, "shapeType")) return false;
        if (n(s, "vehicleState") == 1 && u.option("vehicleType") != 1) return false;
        if (n(s, "houseState") == 1 && u.option("houseType") != 1) return false;
        if (n(s, "smokeState") > 0 && (u.option("smokeType") >= 2) != (n(s, "smokeState") == 1)) return false;
        if (n(s, "alcoholState") > 0 && (u.option("alcoholType") >= 2) != (n(s, "alcoholState") == 1)) return false;
        if (n(s, "workProCode") > 0 && u.workProCode != n(s, "workProCode")) return false;
        if (n(s, "workCityCode") > 0 && u.workCityCode != n(s, "workCityCode")) return false;
        if (n(s, "workAreaCode") > 0 && u.workAreaCode != n(s, "workAreaCode")) return false;
        if (n(s, "proCode") > 0 && u.proCode != n(s, "proCode")) return false;
        if (n(s, "cityCode") > 0 && u.cityCode != n(s, "cityCode")) return false;
        return n(s, "areaCode") <= 0 || u.areaCode == n(s, "areaCode");
    }

    private static int n(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private static Object firstLike(State st, Req r) {
        int wanted = r.me.loveSex == 1 || r.me.loveSex == 2 ? r.me.loveSex : 3 - r.me.sex;
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.User u : candidates(st, r.me, wanted)) {
            if (out.size() == 6) break;
            out.add(map("userId", u.userId, "userName", u.userName, "birthDate", u.birthDate,
                    "workAddress", st.place(u.workProCode, u.workCityCode, 0), "face", u.face));
        }
        return out;
    }

    /** state 1 likes; other states withdraw a like. One target (toUserId) or several (toUserIds "1,2"). */
    private static Object addRelation(State st, Req r) {
        List<Long> targets = new ArrayList<>();
        if (r.has("toUserIds")) {
            for (String id : r.str("toUserIds").split(",")) {
                if (!id.trim().isEmpty()) targets.add(BackendServer.parseLong(id));
            }
        } else {
            targets.add(r.num("toUserId", 0));
        }
        int state = r.integer("state", 1);
        String source = r.str("resourceType") + ":" + r.str("extendId");
        for (long to : targets) {
            ProfileApi.user(st, to);
            if (to == r.me.userId) throw new Fail(11010, "不能喜欢自己");
            st.likes.removeIf(e -> e.from == r.me.userId && e.to == to);
            if (state == 1) st.likes.add(new State.Entry(r.me.userId, to, System.currentTimeMillis(), source));
        }
        return null;
    }

    /** type 1 liked me, 2 I liked, 3 viewed me (latest visit per visitor). */
    private static Object moduleList(State st, Req r) {
        int type = r.integer("type", 1);
        long me = r.me.userId;
        List<State.Entry> entries = new ArrayList<>(type == 3 ? st.views : st.likes);
        entries.sort(Comparator.comparingLong((State.Entry e) -> -e.time));
        List<Long> ids = new ArrayList<>();
        for (State.Entry e : entries) {
            long other = type == 2 ? (e.from == me ? e.to : 0) : (e.to == me ? e.from : 0);
            if (other != 0 && !ids.contains(other) && st.users.containsKey(other)) ids.add(other);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : page(ids, r.integer("page", 1), r.integer("size", 10))) {
            State.User u = st.users.get(id);
            out.add(map("user", map("userId", u.userId, "userName", u.userName, "face", u.face,
                    "birthDate", u.birthDate, "userImId", u.imId()),
                    "userDetail", map("userId", u.userId, "workAddress", st.place(u.workProCode, u.workCityCode, u.workAreaCode))));
        }
        return out;
    }

    /** The organiser signs members up for the offline event with this code; each gets a notice whose link opens it. */
    static void invite(State st, String code, long... userIds) {
        List<Long> members = st.invitations.computeIfAbsent(code, k -> new ArrayList<>());
        for (long id : userIds) {
            State.User u = st.users.get(id);
            if (u == null) continue;
            if (!members.contains(id)) members.add(id);
            String notice = BackendServer.GSON.toJson(map("messageType", 1, "content", "你已报名线下相亲活动，"
                    + "[jump=13 ext=" + code + " colorType=1]看看同场的人[/jump]", "time", System.currentTimeMillis()));
            st.enqueue(u.imId(), "C2C", State.SYSTEM_IM, State.SYSTEM_IM, "s" + st.nextSeq,
                    System.currentTimeMillis() / 1000, notice);
        }
    }

    /** Whoever opens an event's list joins it; the list shows the other participants. */
    private static Object invitationList(State st, Req r) {
        List<Long> members = st.invitations.computeIfAbsent(r.str("invitationCodeId"), k -> new ArrayList<>());
        if (!members.contains(r.me.userId)) members.add(r.me.userId);
        List<State.User> others = new ArrayList<>();
        for (long id : members) {
            State.User u = st.users.get(id);
            if (id != r.me.userId && u != null && !u.frozen) others.add(u);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.User u : page(others, r.integer("page", 1), r.integer("size", 10))) out.add(card(st, r.me, u));
        return out;
    }
}
