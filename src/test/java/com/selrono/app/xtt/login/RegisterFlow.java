package com.selrono.app.xtt.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.AlbumView;
import com.selrono.app.xtt.view.BirthdayView;
import com.selrono.app.xtt.view.ChildView;
import com.selrono.app.xtt.view.CompanyNameView;
import com.selrono.app.xtt.view.EducationView;
import com.selrono.app.xtt.view.FirstLikeView;
import com.selrono.app.xtt.view.HabitsView;
import com.selrono.app.xtt.view.HeightView;
import com.selrono.app.xtt.view.HobbyView;
import com.selrono.app.xtt.view.HomeLocationView;
import com.selrono.app.xtt.view.HouseView;
import com.selrono.app.xtt.view.IntroduceView;
import com.selrono.app.xtt.view.MarriageView;
import com.selrono.app.xtt.view.MarryTimeView;
import com.selrono.app.xtt.view.OpLikeStandardVoView;
import com.selrono.app.xtt.view.PhoneVerifyView;
import com.selrono.app.xtt.view.SalaryView;
import com.selrono.app.xtt.view.SchoolView;
import com.selrono.app.xtt.view.ShapeView;
import com.selrono.app.xtt.view.UploadPortraitView;
import com.selrono.app.xtt.view.VehicleView;
import com.selrono.app.xtt.view.WeChatView;
import com.selrono.app.xtt.view.WorkLocationView;
import com.selrono.app.xtt.view.WorkView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static com.selrono.app.xtt.LoginFlow.await;
import static com.selrono.app.xtt.LoginFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Walks the register wizard as a user would, one step at a time. */
class RegisterFlow {

    /** The view class each step type of the config's processList shows. */
    static final Map<Class<?>, Integer> TYPES = new LinkedHashMap<>();

    static {
        Class<?>[] views = {WorkLocationView.class, HomeLocationView.class, BirthdayView.class, HeightView.class,
                ShapeView.class, EducationView.class, SchoolView.class, WorkView.class, SalaryView.class,
                MarriageView.class, ChildView.class, MarryTimeView.class, VehicleView.class, HouseView.class,
                HobbyView.class, UploadPortraitView.class, AlbumView.class, IntroduceView.class, HabitsView.class,
                WeChatView.class, PhoneVerifyView.class, CompanyNameView.class, OpLikeStandardVoView.class};
        for (int i = 0; i < views.length; i++) TYPES.put(views[i], i + 1);
    }

    /** What the user chose or typed, by the key the stand-in's profile shows it under. */
    final Map<String, Object> entered = new LinkedHashMap<>();
    /** Step types in the order they were shown. */
    final List<Integer> shown = new ArrayList<>();
    /** Step types whose skip button was visible. */
    final List<Integer> skippable = new ArrayList<>();
    final RegisterActivity activity;
    /** The row tapped on the education step: 0 below college, 2 bachelor, 3 master. */
    int education = 3;

    RegisterFlow(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The app keeps the member, the register draft and the gender choice in static fields as well;
     * the test JVM keeps them from one test to the next, as a phone's process would not.
     */
    static void forgetTheLastRun() {
        UserUtil.clear();
        AppUtil.clear();
    }

    /** Grants what the steps ask for: storage (the data files) and phone state (one-key sign-in). */
    static void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** From the launcher: the entry screen with the agreement ticked, then "register". */
    static RegisterActivity open() throws Exception {
        grantPermissions();
        Host.launch(LoginFlow.launcher());
        Activity entry = Host.next();
        ((CheckBox) entry.findViewById(R.id.checkbox)).setChecked(true);
        tap(entry.findViewById(R.id.tv_register));
        return (RegisterActivity) Host.next();
    }

    /** The intro's start button, the gender screen (a man who likes women), back to the first step. */
    void start() throws Exception {
        tap(activity.findViewById(R.id.tv_start));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity gender = Host.launch(started);
        tap(gender.findViewById(R.id.tv_man1));
        tap(gender.findViewById(R.id.tv_confirm));
        Shadows.shadowOf(activity).receiveResult(started, Shadows.shadowOf(gender).getResultCode(), null);
        await(() -> current() != null);
    }

    /** The step on screen once the slide has ended, or null. */
    View current() {
        ViewGroup parent = activity.findViewById(R.id.rl_parent);
        return parent.getChildCount() == 1 ? parent.getChildAt(0) : null;
    }

    /** The type of the step on screen. */
    int type() {
        Integer type = TYPES.get(current().getClass());
        return type == null ? 0 : type;
    }

    /** Fills in the step on screen (or skips it when fill is false and it can be skipped) and waits for the next screen. */
    void step(boolean fill) throws Exception {
        View step = current();
        int type = type();
        shown.add(type);
        if (step.findViewById(R.id.tv_jump) != null && step.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE) {
            skippable.add(type);
            // the portrait step's way on through face certification (/app/facecertify) is a test of its own
            if (!fill || type == 16) {
                await(() -> step.findViewById(R.id.tv_jump).isEnabled());
                tap(step.findViewById(R.id.tv_jump));
                await(() -> current() != null && current() != step);
                return;
            }
        }
        switch (type) {
            case 1:
            case 2:
                turnLast(step, 1);
                entered.put(type == 1 ? "workAddress" : "nativePlace", String.join(",", wheels(step)));
                next(step);
                break;
            case 3:
                String[] date = wheels(step);
                entered.put("birthDate", String.format("%s-%02d-%02d", date[0].replaceAll("\\D", ""),
                        Integer.parseInt(date[1].replaceAll("\\D", "")), Integer.parseInt(date[2].replaceAll("\\D", ""))));
                next(step);
                break;
            case 8:
                entered.put("occupation", String.join(",", wheels(step)));
                next(step);
                break;
            case 4:
                entered.put("height", row(step, R.id.rlv_height, 3));
                break;
            case 5:
                entered.put("shapeDesc", row(step, R.id.rlv_item, 1));
                break;
            case 6:
                entered.put("educationDesc", row(step, R.id.rlv_item, education));
                break;
            case 9:
                entered.put("incomeDesc", row(step, R.id.rlv_item, 2));
                break;
            case 10:
                entered.put("maritalDesc", row(step, R.id.rlv_item, 1));
                break;
            case 11:
                entered.put("fertilityDesc", row(step, R.id.rlv_item, 1));
                break;
            case 12:
                entered.put("planMarryDateDesc", row(step, R.id.rlv_item, 2));
                break;
            case 13:
                entered.put("vehicleDesc", row(step, R.id.rlv_item, 0));
                break;
            case 14:
                entered.put("houseDesc", row(step, R.id.rlv_item, 3));
                break;
            case 7:
                entered.put("undergraduateSchool", school(step, R.id.ll_1, "大学", 1));
                entered.put("graduateSchool", school(step, R.id.ll_2, "交通", 0));
                next(step);
                break;
            case 15:
                ViewGroup labels = step.findViewById(R.id.flv_hobby);
                await(() -> labels.getChildCount() > 2);
                List<String> hobbies = new ArrayList<>();
                for (int i : new int[]{0, 2}) {
                    tap(labels.getChildAt(i));
                    hobbies.add(((TextView) labels.getChildAt(i)).getText().toString());
                }
                entered.put("hobbyList", hobbies);
                next(step);
                break;
            case 17:
                pick(step, R.id.iv_album1, 0xE57373);
                pick(step, R.id.iv_album2, 0x64B5F6);
                entered.put("photos", 2);
                next(step);
                break;
            case 18:
                entered.put("sign", type(step, R.id.edt_intro, "喜欢爬山和做饭，周末常去图书馆。"));
                next(step);
                break;
            case 19:
                entered.put("smokeDesc", habit(step, R.id.ll_1, R.id.tv_smoke, 1));
                entered.put("alcoholDesc", habit(step, R.id.ll_2, R.id.tv_drink, 2));
                entered.put("petDesc", habit(step, R.id.ll_3, R.id.tv_pets, 1));
                next(step);
                break;
            case 20:
                entered.put("wechatNumber", type(step, R.id.edt_wechat, "zhou_ming88"));
                next(step);
                break;
            case 22:
                entered.put("corporateName", type(step, R.id.edt_content, "明远科技"));
                next(step);
                break;
            case 23:
                entered.put("ageDesc", range(step, R.id.tv_age, R.id.rbv_age, true));
                entered.put("heightDesc", range(step, R.id.tv_height, R.id.rbv_height, false));
                entered.put("likeIncomeDesc", choice(step, R.id.tv_income, 3));
                entered.put("likeEducationDesc", choice(step, R.id.tv_education, 2));
                next(step);
                break;
            default:
                throw new AssertionError("no way through step " + step);
        }
        await(() -> current() != null && current() != step);
    }

    /** The phone step: the SMS panels, the phone, the texted code, then "next" (which registers). */
    void phone(String phone) throws Exception {
        View step = current();
        shown.add(type());
        ((CheckBox) step.findViewById(R.id.checkbox)).setChecked(true);
        tap(step.findViewById(R.id.tv_other));
        ((EditText) step.findViewById(R.id.edt_phone)).setText(phone);
        tap(step.findViewById(R.id.tv_getcode));
        await(() -> step.findViewById(R.id.rl_verify).getVisibility() == View.VISIBLE);
        LoginFlow.endCountdown(step, "mResendTime");
        ((EditText) step.findViewById(R.id.edt_verifycode)).setText(BackendServer.smsCode(phone));
        tap(step.findViewById(R.id.tv_next));
    }

    /** The first-like page after registering: waits for its members, then "next". */
    int firstLike() throws Exception {
        await(() -> current() instanceof FirstLikeView
                && ((RecyclerView) current().findViewById(R.id.rlv)).getAdapter().getItemCount() > 0);
        View step = current();
        int members = ((RecyclerView) step.findViewById(R.id.rlv)).getAdapter().getItemCount();
        tap(step.findViewById(R.id.tv_next));
        return members;
    }

    private void next(View step) throws Exception {
        TextView next = step.findViewById(R.id.tv_next);
        await(next::isEnabled);
        tap(next);
    }

    /** The texts the wheels of the step's picker show. */
    private static String[] wheels(View step) throws Exception {
        List<NumberPicker> pickers = new ArrayList<>();
        await(() -> {
            pickers.clear();
            collect(step, NumberPicker.class, pickers);
            return !pickers.isEmpty() && ((TextView) step.findViewById(R.id.tv_next)).isEnabled();
        });
        List<String> texts = new ArrayList<>();
        for (NumberPicker p : pickers) {
            if (p.getVisibility() == View.VISIBLE) texts.add(p.getDisplayedValues()[p.getValue()]);
        }
        return texts.toArray(new String[0]);
    }

    /** Turns the last wheel of the step's picker by some notches. */
    private static void turnLast(View step, int by) throws Exception {
        wheels(step);
        List<NumberPicker> pickers = new ArrayList<>();
        collect(step, NumberPicker.class, pickers);
        NumberPicker last = pickers.get(pickers.size() - 1);
        last.setValue(Math.min(last.getValue() + by, last.getMaxValue()));
    }

    private static <T> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    /** Taps a row of a list on the step; the row's text. */
    private static String row(View step, int list, int index) throws Exception {
        RecyclerView rv = step.findViewById(list);
        await(() -> rv.getChildCount() > index);
        View row = rv.getChildAt(index);
        String text = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        tap(row);
        return text;
    }

    private static String type(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
        return text;
    }

    /** Opens a school field, types part of a name, takes a suggestion. */
    private static String school(View step, int field, String typed, int index) throws Exception {
        tap(step.findViewById(field));
        ((EditText) step.findViewById(R.id.edt_name)).setText(typed);
        return row(step, R.id.rlv_school, index);
    }

    /** Opens a habit's picker, turns its wheel, confirms; the text the step then shows. */
    private static String habit(View step, int row, int text, int notches) throws Exception {
        tap(step.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(0).setValue(notches);
        tap(find(dialog.getWindow().getDecorView(), "确定"));
        return ((TextView) step.findViewById(text)).getText().toString();
    }

    /** Opens a range dialog, drags the upper thumb to the far end, saves; the range it shows. */
    private static String range(View step, int opener, int bar, boolean horizontal) throws Exception {
        tap(step.findViewById(opener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View rangeBar = dialog.findViewById(bar);
        await(() -> rangeBar.getWidth() > 0);
        float x = horizontal ? rangeBar.getWidth() - 1 : rangeBar.getWidth() / 2f;
        float y = horizontal ? rangeBar.getHeight() / 2f : 1;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            rangeBar.dispatchTouchEvent(e);
            e.recycle();
        }
        String min = ((TextView) dialog.findViewById(horizontal ? R.id.tv_minage : R.id.tv_minheight)).getText().toString();
        String max = ((TextView) dialog.findViewById(horizontal ? R.id.tv_maxage : R.id.tv_maxheight)).getText().toString();
        tap(dialog.findViewById(R.id.tv_save));
        return min + "-" + max + (horizontal ? "岁" : "cm");
    }

    /** Opens a one-choice dialog, taps a row, saves; the row's text. */
    private static String choice(View step, int opener, int index) throws Exception {
        return choice(step, opener, index, R.id.tv_save);
    }

    /** Opens a one-choice dialog, taps a row, then a button of the dialog (save, or the X that closes it); the row's text. */
    static String choice(View step, int opener, int index, int button) throws Exception {
        tap(step.findViewById(opener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rlv_oplike_income);
        await(() -> rv.getChildCount() > index);
        View row = rv.getChildAt(index);
        String text = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        tap(row);
        tap(dialog.findViewById(button));
        return text;
    }

    /** Taps an album slot and answers the gallery with a new image, as the system picker would. */
    private void pick(View step, int slot, int rgb) throws Exception {
        tap(step.findViewById(slot));
        Intent picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker was started", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(rgb))));
        LoginFlow.idle();
    }

    static File image(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo" + rgb + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(img, "png", file);
        return file;
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
