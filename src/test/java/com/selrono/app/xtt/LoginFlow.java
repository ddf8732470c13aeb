package com.selrono.app.xtt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.encrypt.AESUtil;
import com.selrono.app.xtt.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs a member in as a user would: launcher, entry screen, /app/login, the phone, the SMS code the
 * stand-in sent, then the screen the app opens (home). Also registers a member through the
 * stand-in's own SMS code and register calls, for tests that need an account to log in with.
 */
public class LoginFlow {

    /** The launcher intent a phone sends. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.selrono.app.xtt");
    }

    /**
     * One API call to the stand-in as an app client sends it, as the member with this user id and
     * token (none when token is null); the decrypted envelope.
     */
    public static JsonObject call(long userId, String token, String path, String... kv) throws Exception {
        Map<String, String> inner = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) inner.put(kv[i], kv[i + 1]);
        FormBody.Builder body = new FormBody.Builder()
                .add("req", AESUtil.encrypt(new Gson().toJson(inner), AESUtil.REQUEST_KEY, AESUtil.REQUEST_IV));
        if (token != null) body.add("userId", String.valueOf(userId)).add("token", token);
        Request request = new Request.Builder().url(Constant.PROXY_SERVER_URL + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(AESUtil.decrypt(response.body().string(), AESUtil.RESPONSE_KEY,
                    AESUtil.RESPONSE_IV), JsonObject.class);
        }
    }

    /** Registers a member (sex 1 man, 2 woman) through the stand-in's calls; returns its user id. */
    public static long register(String phone, int sex) throws Exception {
        call(0, null, "api/code/get", "phone", phone);
        JsonObject env = call(0, null, "api/user/register", "phone", phone, "code", BackendServer.smsCode(phone),
                "sex", String.valueOf(sex), "birthDate", "1993-08-16", "height", "172");
        if (env.get("status").getAsInt() != 1) throw new IllegalStateException("register " + phone + ": " + env);
        return BackendServer.userId(phone);
    }

    /** From the launcher to the screen the app opens after the SMS login (home for a member). */
    public static Activity login(String phone) throws Exception {
        Host.launch(launcher());
        Activity entry = Host.next();
        ((CheckBox) entry.findViewById(R.id.checkbox)).setChecked(true);
        tap(entry.findViewById(R.id.tv_login));
        LoginActivity login = (LoginActivity) Host.next();
        enterPhone(login, phone);
        ((EditText) login.findViewById(R.id.edt_verifycode)).setText(BackendServer.smsCode(phone));
        tap(login.findViewById(R.id.tv_next));
        return next();
    }

    /** Waits for the app to start an activity (after a server answer, say), then starts it as Host.next does. */
    public static Activity next() throws Exception {
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** On the login screen: the SMS panels, the phone, "get code", until the code panel shows. */
    public static void enterPhone(LoginActivity login, String phone) throws Exception {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.tv_other));
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_getcode));
        await(() -> login.findViewById(R.id.rl_verify).getVisibility() == View.VISIBLE);
        endCountdown(login, "mResendTime");
    }

    /**
     * Lets a 60 s resend countdown (a java.util.Timer ticking in real time) end at its next tick,
     * so the main looper goes quiet as it would after a minute.
     */
    public static void endCountdown(Object screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(screen, 1);
        Thread.sleep(1100);
        idle();
    }

    /** Clicks a view as a user would and runs the main looper (which also re-arms ButterKnife's click guard). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until nothing is due now. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (time included) and lets network threads work until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
