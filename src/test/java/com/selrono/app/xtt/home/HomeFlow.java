package com.selrono.app.xtt.home;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.RecommendView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home and profile tests' helper: members made through the stand-in's register path, login, the recommend cards. */
public class HomeFlow {

    /** A registered member as its own client knows it. */
    public static class Member {
        public long id;
        public String token;
        public String name;

        /** One API call as this member's client (plain userId and token beside req); the result. */
        public JsonElement call(String path, String... kv) throws Exception {
            JsonObject env = LoginFlow.call(id, token, path, kv);
            assertEquals(path + ": " + env, 1, env.get("status").getAsInt());
            return env.get("result");
        }

        /** Names in one of this member's relation lists: 1 liked me, 2 I liked, 3 viewed me. */
        public List<String> relations(int type) throws Exception {
            List<String> names = new ArrayList<>();
            for (JsonElement e : call("api/user/module/list", "type", String.valueOf(type), "page", "1", "size", "50").getAsJsonArray()) {
                names.add(e.getAsJsonObject().getAsJsonObject("user").get("userName").getAsString());
            }
            return names;
        }

        /** This member's own profile as the stand-in holds it (api/user/detail). */
        public JsonObject detail() throws Exception {
            return call("api/user/detail", "toUserId", String.valueOf(id)).getAsJsonObject();
        }
    }

    /**
     * Registers a member through the stand-in's SMS code and register calls; extra profile keys
     * (e.g. "height", "incomeType") go along as the register wizard sends them.
     */
    public static Member register(String phone, int sex, String name, String birthDate, String... extra) throws Exception {
        LoginFlow.call(0, null, "api/code/get", "phone", phone);
        List<String> kv = new ArrayList<>(List.of("phone", phone, "code", BackendServer.smsCode(phone),
                "sex", String.valueOf(sex), "userName", name, "birthDate", birthDate));
        kv.addAll(List.of(extra));
        JsonObject env = LoginFlow.call(0, null, "api/user/register", kv.toArray(new String[0]));
        assertEquals("register " + phone + ": " + env, 1, env.get("status").getAsInt());
        Member m = new Member();
        m.id = BackendServer.userId(phone);
        m.token = env.getAsJsonObject("result").getAsJsonObject("userTokenVO").get("token").getAsString();
        m.name = name;
        return m;
    }

    /**
     * Forgets what earlier tests left in static state (the stored user, filter, sexes and config,
     * and ButterKnife's click guard, re-armed by a main-looper post an ended test may never have
     * run), as a new process would: tests share one JVM.
     */
    public static void freshProcess() throws Exception {
        Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        UserUtil.clear();
        for (String name : new String[]{"manWomanModel", "config"}) {
            Field f = AppUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** From the launcher: the entry screen, /app/login, the phone, the SMS code the stand-in sent, then Home. */
    public static HomeActivity login(String phone) throws Exception {
        Activity home = LoginFlow.login(phone);
        assertTrue("home after login: " + home + " " + toast(), home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** Runs the main looper (time included) and lets network threads work until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast: " + toast());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The fragment of this type the activity holds. */
    public static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The recommend card on screen (the other one waits off screen), or null. */
    public static RecommendView frontCard(Activity home) {
        ViewGroup parent = home.findViewById(R.id.rl_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof RecommendView && v.getX() == 0) return (RecommendView) v;
        }
        return null;
    }

    /** The name on the front card, "" when there is none or it shows nothing. */
    public static String frontName(Activity home) {
        RecommendView card = frontCard(home);
        if (card == null || card.findViewById(R.id.coordinator).getVisibility() != View.VISIBLE) return "";
        return text(card, R.id.tv_name);
    }

    /** Taps a card button (next or like) and lets the card slide and any page request finish; the new front name. */
    public static String tapCard(Activity home, int id) throws InterruptedException {
        home.findViewById(id).performClick();
        for (int i = 0; i < 12; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
        return frontName(home);
    }

    /**
     * On the picker dialog the app shows (once any list it needs is downloaded): turns each wheel
     * by the given steps, as a finger turning it item by item, then confirms.
     */
    public static void pick(int... steps) throws Exception {
        android.app.Dialog dialog = picker();
        List<View> wheels = new ArrayList<>();
        List<View> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels, texts);
        // the wheel comes to rest on each item in turn (and tells its listener), as after a fling
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int w = 0; w < steps.length; w++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.get(w);
            for (int i = 0; i < Math.abs(steps[w]); i++) turn.invoke(wheel, wheel.getValue() + Integer.signum(steps[w]), true);
        }
        tap(texts, "确定");
    }

    /** Closes the picker dialog the app shows with its cancel button. */
    public static void cancelPicker() throws Exception {
        List<View> texts = new ArrayList<>();
        collect(picker().getWindow().getDecorView(), new ArrayList<>(), texts);
        tap(texts, "取消");
    }

    private static android.app.Dialog picker() throws InterruptedException {
        await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            List<View> wheels = new ArrayList<>();
            if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), wheels, new ArrayList<>());
            return !wheels.isEmpty();
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static void tap(List<View> texts, String label) throws InterruptedException {
        for (View t : texts) {
            if (label.contentEquals(((TextView) t).getText())) {
                t.performClick();
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static void collect(View v, List<View> wheels, List<View> texts) {
        if (v instanceof android.widget.NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) wheels.add(v);
            return;
        }
        if (v instanceof TextView) texts.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, texts);
        }
    }

    /**
     * Drags one thumb of a range bar (values min..max) from one value to another, as a finger
     * would; an upright bar has its lowest value at the bottom.
     */
    public static void drag(View bar, int min, int max, int from, int to) {
        boolean upright = bar instanceof com.selrono.app.xtt.view.RangeBarVerticalView;
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float length = upright ? bar.getHeight() : bar.getWidth();
        float track = length - 2 * radius;
        float across = (upright ? bar.getWidth() : bar.getHeight()) / 2f;
        float a0 = radius + (from - min) * track / (max - min);
        float a1 = radius + (to - min) * track / (max - min);
        if (upright) {
            a0 = length - a0;
            a1 = length - a1;
        }
        long t = SystemClock.uptimeMillis();
        float[] at = {a0, (a0 + a1) / 2, a1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i],
                    upright ? across : at[i], upright ? at[i] : across, 0));
        }
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) throws InterruptedException {
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        Host.settle();
    }

    /** The text of a TextView found by id under a root view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a TextView found by id on a screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Saves a PNG of what a dialog shows. */
    public static void save(android.app.Dialog dialog, java.io.File file) throws Exception {
        View root = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
