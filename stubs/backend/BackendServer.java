// Backend stand-in: the app server (HTTP API, uploads, data files) and the IM cloud, in memory on localhost.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Properties SETTINGS = settings();
    static final String HOST = SETTINGS.getProperty("server.host");
    static final int PORT = Integer.parseInt(SETTINGS.getProperty("server.port"));
    static final String BASE = "http://" + HOST + ":" + PORT + "/";

    /** An API failure: sent as status 0 with this error (and result), or as a relogin when login is set. */
    static class Fail extends RuntimeException {
        final int code;
        final Object result;
        final boolean login;

        Fail(int code, String message) {
            this(code, message, null, false);
        }

        Fail(int code, String message, Object result, boolean login) {
            super(message);
            this.code = code;
            this.result = result;
            this.login = login;
        }
    }

    /** One decrypted API call: its inner fields and the caller, when the token checks out. */
    static class Req {
        final Map<String, String> p;
        final State.User me;

        Req(Map<String, String> p, State.User me) {
            this.p = p;
            this.me = me;
        }

        String str(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        long num(String key, long def) {
            try {
                return Long.parseLong(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String key, int def) {
            return (int) num(key, def);
        }

        boolean has(String key) {
            return p.containsKey(key);
        }
    }

    interface Api {
        Object call(State st, Req r);
    }

    static final int OPEN = 0, OPTIONAL = 1, USER = 2;
    private static final Map<String, Object[]> ROUTES = new HashMap<>();

    static void route(String path, int auth, Api api) {
        ROUTES.put(path, new Object[]{auth, api});
    }

    static {
        AccountApi.routes();
        ProfileApi.routes();
        RelationApi.routes();
        ChatApi.routes();
        PayApi.routes();
    }

    private static HttpServer server;
    private static State state = new State();

    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + HOST + ":" + PORT, e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("[backend] listening on " + BASE);
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** Forgets every user, message, order and file. */
    public static void reset() {
        synchronized (BackendServer.class) {
            state = new State();
        }
    }

    static State state() {
        synchronized (BackendServer.class) {
            return state;
        }
    }

    // ---------------------------------------------------------------- helpers for tests

    /** The SMS code last sent to this phone (the console shows it too), or null. */
    public static String smsCode(String phone) {
        State st = state();
        synchronized (st) {
            State.SmsCode c = st.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Stands in for the payment provider's confirmation: marks the order paid and adds what it bought. */
    public static boolean markOrderPaid(long orderNum) {
        State st = state();
        synchronized (st) {
            return PayApi.markPaid(st, orderNum);
        }
    }

    /** How many heartbeats this user has sent. */
    public static int heartbeats(long userId) {
        State st = state();
        synchronized (st) {
            State.User u = st.users.get(userId);
            return u == null ? 0 : u.heartbeats;
        }
    }

    /** When this user's last heartbeat arrived (ms), 0 if none. */
    public static long lastHeartbeat(long userId) {
        State st = state();
        synchronized (st) {
            State.User u = st.users.get(userId);
            return u == null ? 0 : u.lastHeartbeat;
        }
    }

    /** The id of the user registered with this phone, 0 if none. */
    public static long userId(String phone) {
        State st = state();
        synchronized (st) {
            State.User u = st.byPhone(phone);
            return u == null ? 0 : u.userId;
        }
    }

    /** The relation ids of the behaviours of this type, in the order they arrived (type 5: the register steps shown). */
    public static List<Long> behaviors(int type) {
        State st = state();
        synchronized (st) {
            List<Long> out = new ArrayList<>();
            for (State.Entry e : st.behaviors) {
                if (e.extra.equals(String.valueOf(type))) out.add(e.to);
            }
            return out;
        }
    }

    /** This user's orders, oldest first: order number to "item=<itemId> payType=<0 Alipay, 1 WeChat> paid=<bool>". */
    public static Map<Long, String> orders(long userId) {
        State st = state();
        synchronized (st) {
            Map<Long, String> out = new LinkedHashMap<>();
            for (State.Order o : st.orders.values()) {
                if (o.userId == userId) out.put(o.orderNum, "item=" + o.itemId + " payType=" + o.payType + " paid=" + o.paid);
            }
            return out;
        }
    }

    /** The feedback received, each as "content / contact". */
    public static List<String> feedbacks() {
        State st = state();
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Map<String, String> f : st.feedbacks) out.add(f.get("content") + " / " + f.get("contact"));
            return out;
        }
    }

    /** Turns the config's hasSwitch (VIP-only private chat) on or off. */
    public static void setHasSwitch(boolean on) {
        State st = state();
        synchronized (st) {
            st.hasSwitch = on;
        }
    }

    /** Freezes or unfreezes an account (login answers 11011, others see it as banned). */
    public static void setFrozen(long userId, boolean frozen) {
        State st = state();
        synchronized (st) {
            State.User u = st.users.get(userId);
            if (u != null) u.frozen = frozen;
        }
    }

    /** Publishes an app update for clients whose version code is below versionCode. */
    public static void publishUpdate(int versionCode, String title, String tip, boolean force, String url) {
        State st = state();
        synchronized (st) {
            st.updateVersion = versionCode;
            st.update = map("title", title, "tip", tip, "force", force, "url", url, "remindTime", 24L * 3600 * 1000);
        }
    }

    /** Stands in for the event organiser: signs these users up for an offline event and sends each its link. */
    public static void inviteToEvent(String code, long... userIds) {
        State st = state();
        synchronized (st) {
            RelationApi.invite(st, code, userIds);
        }
    }

    /** Adds a few sample members (both sexes) with photos, so a fresh server has people to show. */
    public static void seed() {
        State st = state();
        synchronized (st) {
            AccountApi.seed(st);
        }
    }

    /** Moves every IM message delivered so far this many seconds into the past, as if sent that long ago. */
    public static void backdateMessages(long seconds) {
        State st = state();
        synchronized (st) {
            for (List<State.ImMsg> queue : st.queues.values()) {
                for (State.ImMsg m : queue) m.timestamp -= seconds;
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) {
        try {
            // The raw text, since URI parsing would read "//api/..." as a host name.
            String path = ex.getRequestURI().toString().split("[?#]")[0].replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/") || path.startsWith("/data/") || path.startsWith("/pages/")) {
                serveFile(ex, path);
            } else if (path.equals("/api/files/upload")) {
                send(ex, 200, "application/json; charset=utf-8", upload(ex, body));
            } else if (path.startsWith("/im/")) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                Object out;
                State st = state();
                synchronized (st) {
                    out = ChatApi.im(st, path.substring(4), form);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                String answer = encrypt(GSON.toJson(api(path.substring(1), form(new String(body, StandardCharsets.UTF_8)))),
                        SETTINGS.getProperty("aes.response.key"), SETTINGS.getProperty("aes.response.iv"));
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Runs one API call and wraps its outcome in the envelope. */
    private static Map<String, Object> api(String path, Map<String, String> form) {
        Object[] route = ROUTES.get(path);
        if (route == null) {
            return envelope(0, false, 404, "unknown path " + path, null);
        }
        Map<String, String> p;
        try {
            String req = form.getOrDefault("req", "").replaceAll("\\s", "");
            p = GSON.fromJson(decrypt(req, SETTINGS.getProperty("aes.request.key"), SETTINGS.getProperty("aes.request.iv")),
                    new TypeToken<Map<String, String>>() { }.getType());
        } catch (Exception e) {
            return envelope(0, false, 400, "请求数据错误", null);
        }
        if (p == null) p = new HashMap<>();
        State st = state();
        synchronized (st) {
            State.User me = null;
            State.User claimed = st.users.get(parseLong(form.get("userId")));
            if (claimed != null && claimed.token.equals(form.get("token"))) me = claimed;
            int auth = (Integer) route[0];
            if (auth == USER && me == null) {
                return envelope(0, true, 10001, "登录已失效，请重新登录", null);
            }
            try {
                return envelope(1, false, 0, "", ((Api) route[1]).call(st, new Req(p, me)));
            } catch (Fail f) {
                return envelope(0, f.login, f.code, f.getMessage(), f.result);
            }
        }
    }

    static Map<String, Object> envelope(int status, boolean login, int code, String message, Object result) {
        return map("status", status, "login", login, "error", map("code", code, "message", message), "result", result);
    }

    private static byte[] upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        List<String> urls = new ArrayList<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return GSON.toJson(map("status", 0, "error", map("code", 400, "message", "需要multipart上传"), "result", urls))
                    .getBytes(StandardCharsets.UTF_8);
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String uploadType = "0";
        int pos = indexOf(body, delimiter, 0);
        State st = state();
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String fileName = headerValue(head, "filename");
            if (fileName == null && "type".equals(headerValue(head, "name"))) {
                uploadType = new String(content, StandardCharsets.UTF_8).trim();
            } else if (fileName != null) {
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
                synchronized (st) {
                    String name = "t" + uploadType + "_" + State.random(12) + ext;
                    st.files.put(name, content);
                    urls.add(BASE + "files/" + name);
                }
            }
            pos = next;
        }
        if (urls.isEmpty()) {
            return GSON.toJson(map("status", 0, "error", map("code", 400, "message", "没有收到文件"), "result", urls))
                    .getBytes(StandardCharsets.UTF_8);
        }
        return GSON.toJson(map("status", 1, "error", map("code", 0, "message", ""), "result", urls))
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String headerValue(String head, String key) {
        for (String part : head.split("[;\r\n]")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] data = null;
        if (path.startsWith("/files/")) {
            State st = state();
            synchronized (st) {
                data = st.files.get(name);
            }
        } else if (!name.contains("/") && !name.contains("..")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
                if (in != null) data = readAll(in);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---------------------------------------------------------------- shared bits

    static String encrypt(String text, String key, String iv) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv)
                .doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String base64, String key, String iv) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(java.util.Base64.getDecoder().decode(base64)),
                StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    private static Properties settings() {
        Properties p = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/server.properties")) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("server.properties is missing from the class path", e);
        }
        p.setProperty("server.port", System.getProperty("server.port", p.getProperty("server.port")));
        return p;
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON object text as a map; anything else gives an empty map. */
    static Map<String, Object> object(String json) {
        try {
            Map<String, Object> m = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            return m == null ? new HashMap<>() : m;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    /** Page (from 1) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }
}
