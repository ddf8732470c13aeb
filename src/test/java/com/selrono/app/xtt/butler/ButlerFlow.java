package com.selrono.app.xtt.butler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;

/**
 * Shared steps of the matchmaker, square and offline-event tests: members registered through the
 * stand-in's own register path, the app's phone login from the launcher, and a second member who
 * talks to the stand-in over its protocol (API and IM cloud) the way another phone would.
 */
public class ButlerFlow {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Another member's phone, speaking the stand-in's protocol directly. */
    public static class Member {
        public long userId;
        public String token;
        public String imId;
        public String imSign;
        private long after;

        /** One API call as this member's phone makes it; the decrypted envelope. */
        public JsonObject call(String path, String... kv) throws Exception {
            return LoginFlow.call(userId, token, path, kv);
        }

        /** The IM messages (seq, type, peer, sender, data...) that arrived since the last poll. */
        public JsonArray poll() throws IOException {
            JsonObject reply = post("im/poll", new FormBody.Builder().add("identifier", imId).add("userSig", imSign)
                    .add("after", after + "").build());
            JsonArray out = new JsonArray();
            for (JsonElement m : reply.getAsJsonObject("result").getAsJsonArray("messages")) {
                after = Math.max(after, m.getAsJsonObject().get("seq").getAsLong());
                out.add(m);
            }
            return out;
        }

        /** Polls, while the app runs on, until a message holding this text has come; all that came meanwhile. */
        public JsonArray await(String text) throws InterruptedException {
            JsonArray got = new JsonArray();
            assertTrue("no message with " + text, until(() -> {
                try {
                    got.addAll(poll());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return got.toString().contains(text);
            }));
            return got;
        }
    }

    private static JsonObject post(String path, FormBody body) throws IOException {
        Request request = new Request.Builder().url(Constant.PROXY_SERVER_URL + path).post(body).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * Starts each test as a new app process would: the IM SDK's session and the message
     * listener's observers are JVM singletons that would otherwise carry over from an earlier test
     * (the stand-in hands out the same ids again after a reset).
     */
    public static void freshProcess() {
        BackendServer.start();
        BackendServer.reset();
        TIMManager.getInstance().logout(null);
        IMMessageListener.getInstance().deleteObservers();
        CONTROLLERS.clear();
    }

    /** Registers a member with this phone (code from the SMS stand-in) and returns its session. */
    public static Member register(String phone, int sex, String name) throws Exception {
        Member m = new Member();
        m.call("api/code/get", "phone", phone);
        JsonObject reply = m.call("api/user/register", "phone", phone, "code", BackendServer.smsCode(phone),
                "sex", sex + "", "userName", name, "birthDate", "1995-06-01", "height", sex == 1 ? "176" : "163");
        assertTrue(reply.toString(), reply.get("status").getAsInt() == 1);
        JsonObject result = reply.getAsJsonObject("result");
        m.userId = result.getAsJsonObject("user").get("userId").getAsLong();
        JsonObject token = result.getAsJsonObject("userTokenVO");
        m.token = token.get("token").getAsString();
        m.imId = token.get("imId").getAsString();
        m.imSign = token.get("imSign").getAsString();
        return m;
    }

    /** From the launcher: entry screen, phone login with the texted code, home screen (LoginFlow's steps). */
    public static HomeActivity login(String phone) throws Exception {
        return (HomeActivity) LoginFlow.login(phone);
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** Starts the activity the app started last (null if none) and lets it settle; its controller is kept for end(). */
    public static Activity started() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /** Starts the activity an intent names and lets it settle; its controller is kept for end(). */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Ends a finishing activity as the system would (pause, stop, destroy) and settles. */
    public static void end(Activity activity) throws InterruptedException {
        assertTrue(activity.isFinishing());
        CONTROLLERS.remove(activity).pause().stop().destroy();
        settle();
    }

    /** Clicks a view as a user would, then settles. */
    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Host.settle with a 0.5 s quiet window (the steps that wait for a result use until). */
    public static void settle() throws InterruptedException {
        until(null);
    }

    /** Runs the main looper (and lets network threads work) until done holds, or, without one, until quiet. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            if (done != null ? done.getAsBoolean() : System.currentTimeMillis() - quietSince >= 500) return true;
            boolean busy = !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
        return false;
    }

    /** Every text shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Taps the link with this label in a text shown under root, as a finger on it would. */
    public static void tapLink(View root, String label) throws InterruptedException {
        assertTrue("no link " + label, tapped(root, label));
        settle();
    }

    private static boolean tapped(View root, String label) {
        if (root instanceof TextView && ((TextView) root).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) root).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                    span.onClick(root);
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapped(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Lets this much phone time pass (main looper and network threads), in 100 ms steps. */
    public static void run(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A small PNG in the app's files, as a photo on the phone to pick. */
    public static File photo(Activity activity) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff88aacc);
        File file = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
