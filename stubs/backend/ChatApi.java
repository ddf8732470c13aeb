// Backend stand-in: private, butler and square chat delivered through IM queues, WeChat exchange, heartbeats, and the IM cloud endpoints.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.GSON;
import static backend.BackendServer.Req;
import static backend.BackendServer.USER;
import static backend.BackendServer.map;
import static backend.BackendServer.page;
import static backend.BackendServer.route;

class ChatApi {

    static final int PRI_MSG = 2, COMMAND = 3, CUSTOM = 4;
    static final String BUTLER_NAME = "小糖";

    static void routes() {
        route("api/chat/private", USER, ChatApi::sendPrivate);
        route("api/chat/custom", USER, ChatApi::sendCustom);
        route("api/chat/init", USER, ChatApi::init);
        route("api/user/wechat/op", USER, ChatApi::opWechat);
        route("api/chat/wechat/list", USER, ChatApi::wechatList);
        route("api/group/user/enter", USER, ChatApi::enterGroup);
        route("api/group/user/quit", USER, (st, r) -> {
            st.groupMembers.remove(r.me.userId);
            return null;
        });
        route("api/group/chat/send", USER, ChatApi::sendGroup);
        route("api/user/group/heart", USER, (st, r) -> {
            r.me.heartbeats++;
            r.me.lastHeartbeat = System.currentTimeMillis();
            r.me.loginTime = r.me.lastHeartbeat;
            return null;
        });
    }

    static Map<String, Object> chatUser(State.User u) {
        return map("userId", u.userId, "userName", u.userName, "face", u.face);
    }

    /** Delivers a C2C custom message into both parties' queues (the sender's copy is self=true). */
    static long deliver(State st, String from, String to, int messageType, int contentType, String content,
                        Map<String, Object> sender) {
        long messageId = st.nextSeq;
        String data = GSON.toJson(map("messageType", messageType, "contentType", contentType, "content", content,
                "chatUser", sender, "messageId", messageId));
        long now = System.currentTimeMillis() / 1000;
        st.enqueue(to, "C2C", from, from, "m" + messageId, now, data);
        st.enqueue(from, "C2C", to, from, "m" + messageId, now, data);
        return messageId;
    }

    /**
     * chatType 0 text, 2 ImageChat JSON, 3 VoiceChat JSON; with hasSwitch on only VIPs may send (11027);
     * the peer's settings may ask for a work region (20001), a certified face (20002) or the same province (20003).
     */
    private static Object sendPrivate(State st, Req r) {
        State.User to = ProfileApi.user(st, r.num("toUserId", 0));
        if (to.userId == r.me.userId) throw new Fail(11012, "不能给自己发消息");
        if (to.frozen) throw new Fail(11013, "该用户违反社区规定已被封号");
        if (st.hasSwitch && !r.me.isVip()) throw new Fail(11027, "开通会员即可无限畅聊");
        // The peer's anti-harassment settings: same province only, real-person certified only.
        if (to.sameProState == 1 && r.me.workProCode == 0) throw new Fail(20001, "对方只接收同省会员的消息，请先填写工作地区");
        if (to.faceState == 1 && r.me.authFace != 1) throw new Fail(20002, "对方只接收真人认证会员的消息，请先上传本人头像");
        if (to.sameProState == 1 && r.me.workProCode != to.workProCode) throw new Fail(20003, "对方设置了只让同省的人联系TA");
        int chatType = r.integer("chatType", 0);
        String content = r.str("content");
        if (content.isEmpty()) throw new Fail(11014, "消息不能为空");
        long id = deliver(st, r.me.imId(), to.imId(), PRI_MSG, chatType, content, chatUser(r.me));
        return map("messageId", id);
    }

    /**
     * Butler chat (IM peer ma1002). toUserId 0 asks for a butler, who greets with a custom card
     * naming itself; chatType 9 asks the butler to match the user extendId and uses one butler service.
     */
    private static Object sendCustom(State st, Req r) {
        String butler = State.BUTLER_IM;
        Map<String, Object> butlerUser = map("userId", State.BUTLER_ID, "userName", BUTLER_NAME, "face", "");
        int chatType = r.integer("chatType", 0);
        String content = r.str("content");
        if (r.num("toUserId", 0) == 0 && chatType == 0 && content.isEmpty()) {
            String card = GSON.toJson(map("text", "你好，我是你的专属爱情管家" + BUTLER_NAME + "，有什么可以帮你？",
                    "userId", State.BUTLER_ID));
            long id = deliver(st, butler, r.me.imId(), CUSTOM, 8, card, butlerUser);
            return map("messageId", id);
        }
        if (chatType == 9) {
            State.User target = ProfileApi.user(st, r.num("extendId", 0));
            if (r.me.butlers <= 0) throw new Fail(11015, "管家服务次数不足，请先购买");
            r.me.butlers--;
            content = GSON.toJson(map("recommendUser", map("userId", target.userId, "userName", target.userName,
                    "sex", target.sex, "age", ProfileApi.age(target.birthDate), "height", target.height,
                    "workAddress", st.place(target.workProCode, target.workCityCode, 0), "face", target.face)));
        } else if (content.isEmpty()) {
            throw new Fail(11014, "消息不能为空");
        }
        long id = deliver(st, r.me.imId(), butler, CUSTOM, chatType, content, chatUser(r.me));
        return map("messageId", id);
    }

    /** Tells the sender of a message that it was read (a COMMAND with socketType 3). */
    static void command(State st, State.User reader, State.User sender, long messageId) {
        String content = GSON.toJson(map("socketType", 3, "messageId", messageId));
        long id = st.nextSeq;
        String data = GSON.toJson(map("messageType", COMMAND, "contentType", 0, "content", content,
                "chatUser", chatUser(reader), "messageId", id));
        st.enqueue(sender.imId(), "C2C", reader.imId(), reader.imId(), "c" + id, System.currentTimeMillis() / 1000, data);
    }

    /** One summary per message-tab module: visitors, WeChat numbers received, fans, my likes. */
    private static Object init(State st, Req r) {
        long me = r.me.userId;
        List<State.Entry> visitors = new ArrayList<>(), received = new ArrayList<>(), fans = new ArrayList<>(),
                mine = new ArrayList<>();
        for (State.Entry e : st.views) if (e.to == me) visitors.add(e);
        for (State.Entry e : st.wechats) if (e.to == me) received.add(e);
        for (State.Entry e : st.likes) {
            if (e.to == me) fans.add(e);
            if (e.from == me) mine.add(e);
        }
        return map("dataModule", module(st, visitors, true, "看过你", r.me.allReadTime),
                "wechatModule", module(st, received, true, "给你发送了微信号", Math.max(r.me.allReadTime, r.me.wechatReadTime)),
                "fansModule", module(st, fans, true, "喜欢了你", r.me.allReadTime),
                "likeModule", module(st, mine, false, "你喜欢了", r.me.allReadTime));
    }

    private static Map<String, Object> module(State st, List<State.Entry> entries, boolean fromOther, String verb, long readTime) {
        int unread = 0;
        State.Entry last = null;
        for (State.Entry e : entries) {
            if (e.time > readTime) unread++;
            if (last == null || e.time >= last.time) last = e;
        }
        String content = "";
        if (last != null) {
            State.User u = st.users.get(fromOther ? last.from : last.to);
            content = fromOther ? u.userName + verb : verb + u.userName;
        }
        return map("num", unread, "total", entries.size(), "content", content, "time", last == null ? 0 : last.time);
    }

    /** type 1 sends my WeChat number (given, or the stored one; none → 20000); type 2 asks for theirs. */
    private static Object opWechat(State st, Req r) {
        State.User to = ProfileApi.user(st, r.num("toUserId", 0));
        int type = r.integer("type", 1);
        if (type == 2) {
            deliver(st, r.me.imId(), to.imId(), PRI_MSG, 5, GSON.toJson(map("title", "我想和你交换微信")), chatUser(r.me));
            return null;
        }
        String number = r.str("wechatNumber");
        if (!number.isEmpty()) r.me.wechatNumber = number;
        if (r.me.wechatNumber.isEmpty()) throw new Fail(20000, "请先填写微信号");
        st.wechats.add(new State.Entry(r.me.userId, to.userId, System.currentTimeMillis(), r.me.wechatNumber));
        deliver(st, r.me.imId(), to.imId(), PRI_MSG, 6, GSON.toJson(map("title", r.me.wechatNumber)), chatUser(r.me));
        return null;
    }

    /** type 1: numbers sent to me, newest first; other types: numbers I sent. */
    private static Object wechatList(State st, Req r) {
        boolean received = r.integer("type", 1) == 1;
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = st.wechats.size() - 1; i >= 0; i--) {
            State.Entry e = st.wechats.get(i);
            if ((received ? e.to : e.from) != r.me.userId) continue;
            State.User u = st.users.get(received ? e.from : e.to);
            all.add(map("userId", u.userId, "userName", u.userName, "face", u.face, "wechatNumber", e.extra,
                    "time", e.time));
        }
        return page(all, r.integer("page", 1), r.integer("size", 15));
    }

    /** Joins the square; the newcomer gets the last 30 square messages it has not seen. */
    private static Object enterGroup(State st, Req r) {
        if (r.num("relationId", State.GROUP_ID) != State.GROUP_ID) throw new Fail(11041, "群组不存在");
        st.groupMembers.add(r.me.userId);
        List<State.ImMsg> mine = st.queues.computeIfAbsent(r.me.imId(), k -> new ArrayList<>());
        List<State.ImMsg> history = st.groupHistory.subList(Math.max(0, st.groupHistory.size() - 30), st.groupHistory.size());
        for (State.ImMsg m : new ArrayList<>(history)) {
            boolean seen = false;
            for (State.ImMsg q : mine) seen |= q.msgId.equals(m.msgId);
            if (!seen) st.enqueue(r.me.imId(), "Group", State.GROUP_IM, m.sender, m.msgId, m.timestamp, m.data);
        }
        return map("groupId", State.GROUP_ID, "groupImId", State.GROUP_IM, "members", st.groupMembers.size());
    }

    /** groupChatType 0 text (GroupTextChat JSON), 2 image, 3 voice; members only (11040). Mentioned members get a notice. */
    private static Object sendGroup(State st, Req r) {
        if (r.num("groupId", 0) != State.GROUP_ID) throw new Fail(11041, "群组不存在");
        if (!st.groupMembers.contains(r.me.userId)) throw new Fail(11040, "请先进入广场");
        String body = r.str("content");
        if (body.isEmpty()) throw new Fail(11014, "消息不能为空");
        long id = st.nextSeq;
        Map<String, Object> user = chatUser(r.me);
        user.put("workArea", r.me.workProCode == 0 ? "" : st.cityName(r.me.workProCode, r.me.workCityCode));
        String data = GSON.toJson(map("type", r.integer("groupChatType", 0), "body", body, "user", user));
        long now = System.currentTimeMillis() / 1000;
        for (long member : st.groupMembers) {
            st.enqueue("u" + member, "Group", State.GROUP_IM, r.me.imId(), "g" + id, now, data);
        }
        if (r.integer("groupChatType", 0) == 0) notifyMentioned(st, r.me, BackendServer.object(body).get("callUserIds"));
        State.ImMsg m = new State.ImMsg();
        m.msgId = "g" + id;
        m.sender = r.me.imId();
        m.timestamp = now;
        m.data = data;
        st.groupHistory.add(m);
        return map("messageId", id);
    }

    /** Tells each member @-mentioned in a square text, by a system notice whose link opens the square. */
    private static void notifyMentioned(State st, State.User from, Object callUserIds) {
        if (callUserIds == null) return;
        for (String id : callUserIds.toString().split(",")) {
            State.User to = st.users.get(BackendServer.parseLong(id));
            if (to == null || to.userId == from.userId) continue;
            String notice = GSON.toJson(map("messageType", 1, "content", from.userName + "在相亲广场@了你，"
                    + "[jump=14 ext=" + State.GROUP_ID + " colorType=1]去看看[/jump]", "time", System.currentTimeMillis()));
            st.enqueue(to.imId(), "C2C", State.SYSTEM_IM, State.SYSTEM_IM, "s" + st.nextSeq,
                    System.currentTimeMillis() / 1000, notice);
        }
    }

    // ---------------------------------------------------------------- IM cloud (plain JSON)

    static Object im(State st, String op, Map<String, String> form) {
        String id = form.getOrDefault("identifier", "");
        String sig = st.imSigns.get(id);
        if (sig == null || !sig.equals(form.get("userSig"))) {
            return map("status", 0, "error", map("code", 70003, "message", "userSig无效"));
        }
        switch (op) {
            case "login":
                st.queues.computeIfAbsent(id, k -> new ArrayList<>());
                return map("status", 1);
            case "poll": {
                long after = BackendServer.parseLong(form.get("after"));
                List<Map<String, Object>> messages = new ArrayList<>();
                for (State.ImMsg m : st.queues.getOrDefault(id, new ArrayList<>())) {
                    if (m.seq <= after) continue;
                    messages.add(map("seq", m.seq, "msgId", m.msgId, "type", m.type, "peer", m.peer,
                            "sender", m.sender, "self", m.self, "timestamp", m.timestamp, "data", m.data));
                }
                List<Map<String, Object>> reads = new ArrayList<>();
                for (Map.Entry<String, Long> e : st.reads.getOrDefault(id, Map.of()).entrySet()) {
                    reads.add(map("peer", e.getKey(), "readTimestamp", e.getValue()));
                }
                List<Map<String, Object>> readSeqs = new ArrayList<>();
                for (Map.Entry<String, Long> e : st.readSeqs.getOrDefault(id, Map.of()).entrySet()) {
                    readSeqs.add(map("peer", e.getKey(), "seq", e.getValue()));
                }
                return map("status", 1, "result", map("messages", messages, "reads", reads, "readSeqs", readSeqs));
            }
            case "read": {
                String peer = form.getOrDefault("peer", "");
                long time = BackendServer.parseLong(form.get("timestamp"));
                Map<String, Long> marks = st.reads.computeIfAbsent(peer, k -> new java.util.HashMap<>());
                marks.merge(id, time, Math::max);
                st.readSeqs.computeIfAbsent(id, k -> new java.util.HashMap<>())
                        .merge(peer, BackendServer.parseLong(form.get("seq")), Math::max);
                return map("status", 1);
            }
            default:
                return map("status", 0, "error", map("code", 404, "message", "unknown " + op));
        }
    }
}
