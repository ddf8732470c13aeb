package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK's TIMManager. The IM service here is the app's backend stand-in
 * (plain JSON over form POSTs at the address in server.properties): login checks the account's sig
 * at /im/login and fetches everything the account has received from /im/poll; while logged in, a
 * background thread polls for new messages and read marks, which are filed into the conversations
 * and handed to the message listeners on the main thread.
 */
public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private static final long POLL_INTERVAL_MS = 400;
    private static final int ERR_NETWORK = 6012;

    private final String baseUrl = baseUrl();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by type and peer, in the order the conversations first appeared. Main thread only.
     */
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

    private volatile String identifier = "";
    private volatile String userSig = "";
    /**
     * Bumped by every login and logout; a poll thread or a pending result of an older session
     * stops or is dropped.
     */
    private volatile int session;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, int sdkAppId) {
        return true;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The logged-in identifier, "" when logged out.
     */
    public String getLoginUser() {
        return identifier;
    }

    /**
     * Logs in (another account or sig replaces the current session) and loads what the account has
     * received; the callback comes on the main thread once the conversations are filled.
     */
    public void login(final String id, final String sig, final TIMCallBack callBack) {
        if (id != null && id.equals(identifier) && sig != null && sig.equals(userSig)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
            return;
        }
        final int mySession = ++session;
        identifier = "";
        userSig = "";
        // The previous account's conversations go now; ones asked for from here on are the new
        // account's and are filled when its messages arrive.
        clearConversations();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> form = new HashMap<>();
                    form.put("identifier", id);
                    form.put("userSig", sig);
                    final JSONObject login = post("im/login", form);
                    if (login.optInt("status") != 1) {
                        failOnMain(callBack, login);
                        return;
                    }
                    form.put("after", "0");
                    final JSONObject first = post("im/poll", form);
                    if (first.optInt("status") != 1) {
                        failOnMain(callBack, first);
                        return;
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (mySession != session) {
                                return;
                            }
                            identifier = id;
                            userSig = sig;
                            long after = apply(first.optJSONObject("result"), false);
                            startPolling(mySession, id, sig, after);
                            callBack.onSuccess();
                        }
                    });
                } catch (IOException | JSONException e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(ERR_NETWORK, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "TIM-login").start();
    }

    /**
     * Stops polling and forgets the account's conversations.
     */
    public void logout(final TIMCallBack callBack) {
        session++;
        identifier = "";
        userSig = "";
        clearConversations();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    private void clearConversations() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            conversations.clear();
        } else {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    conversations.clear();
                }
            });
        }
    }

    /**
     * The conversation with peer, made empty when there is none yet. Main thread.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * POSTs an account call (identifier and sig added) on a worker thread; the callback comes on
     * the main thread.
     */
    void call(final String path, final Map<String, String> form, final TIMCallBack callBack) {
        form.put("identifier", identifier);
        form.put("userSig", userSig);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = post(path, form);
                    if (reply.optInt("status") != 1) {
                        failOnMain(callBack, reply);
                        return;
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onError(ERR_NETWORK, String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }, "TIM-call").start();
    }

    private void startPolling(final int mySession, final String id, final String sig, final long firstAfter) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long after = firstAfter;
                String lastReads = "";
                Map<String, String> form = new HashMap<>();
                form.put("identifier", id);
                form.put("userSig", sig);
                while (mySession == session) {
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                        form.put("after", String.valueOf(after));
                        final JSONObject reply = post("im/poll", form);
                        if (reply.optInt("status") != 1) {
                            continue;
                        }
                        final JSONObject result = reply.optJSONObject("result");
                        // A round that brings no message and no new read mark leaves the main thread alone.
                        String reads = result == null ? "" : String.valueOf(result.optJSONArray("reads"));
                        if (maxSeq(result) == 0 && reads.equals(lastReads)) {
                            continue;
                        }
                        lastReads = reads;
                        after = Math.max(after, maxSeq(result));
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mySession == session) {
                                    apply(result, true);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        return;
                    } catch (IOException | JSONException e) {
                        // The service is unreachable for now: try again on the next round.
                    }
                }
            }
        }, "TIM-poll");
        thread.setDaemon(true);
        thread.start();
    }

    private static long maxSeq(JSONObject result) {
        long max = 0;
        JSONArray messages = result == null ? null : result.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            max = Math.max(max, messages.optJSONObject(i).optLong("seq"));
        }
        return max;
    }

    /**
     * Files a poll result (main thread) and, when notify is set, hands the new messages to the
     * listeners. Returns the highest seq seen.
     */
    private long apply(JSONObject result, boolean notify) {
        if (result == null) {
            return 0;
        }
        List<TIMMessage> fresh = new ArrayList<>();
        JSONArray messages = result.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            TIMConversationType type = "Group".equals(m.optString("type")) ? TIMConversationType.Group : TIMConversationType.C2C;
            TIMConversation conversation = getConversation(type, m.optString("peer"));
            TIMMessage message = new TIMMessage(m.optLong("seq"), m.optString("msgId"), conversation,
                    m.optBoolean("self"), m.optLong("timestamp"), m.optString("data"));
            if (conversation.add(message)) {
                fresh.add(message);
            }
        }
        JSONArray reads = result.optJSONArray("reads");
        for (int i = 0; reads != null && i < reads.length(); i++) {
            JSONObject r = reads.optJSONObject(i);
            getConversation(TIMConversationType.C2C, r.optString("peer")).setPeerReadTimestamp(r.optLong("readTimestamp"));
        }
        JSONArray readSeqs = result.optJSONArray("readSeqs");
        for (int i = 0; readSeqs != null && i < readSeqs.length(); i++) {
            JSONObject r = readSeqs.optJSONObject(i);
            getConversation(TIMConversationType.C2C, r.optString("peer")).setReadSeq(r.optLong("seq"));
        }
        if (notify && !fresh.isEmpty()) {
            for (TIMMessageListener listener : listeners) {
                listener.onNewMessages(fresh);
            }
        }
        return maxSeq(result);
    }

    private void failOnMain(final TIMCallBack callBack, JSONObject reply) {
        JSONObject error = reply.optJSONObject("error");
        final int code = error == null ? -1 : error.optInt("code", -1);
        final String message = error == null ? "" : error.optString("message");
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, message);
                }
            }
        });
    }

    private JSONObject post(String path, Map<String, String> form) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return new JSONObject(buffer.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String baseUrl() {
        Properties settings = new Properties();
        try (InputStream in = TIMManager.class.getResourceAsStream("/server.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            // No settings: the address below points nowhere and every call fails as offline.
        }
        return "http://" + settings.getProperty("server.host") + ":" + System.getProperty("server.port", settings.getProperty("server.port")) + "/";
    }
}
