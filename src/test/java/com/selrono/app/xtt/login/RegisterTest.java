/*
 * Drives the register wizard on the entry screen through RegisterFlow against a local
 * BackendServer, then checks what the app and the server hold. A run follows one path: open the
 * activity (or log in with an unknown phone), start, call step until the wanted step type, enter
 * the phone at type 21, tick the first-like page, and land on HomeActivity. Each test first resets
 * and seeds the server, so ids, accounts and members start the same. Step types seen here are 7,
 * which education 0 leaves out; 16, the portrait step; and 23, the last step.
 */
package com.selrono.app.xtt.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.album.AlbumFlow;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterProcess;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The register wizard from the entry screen: its steps, their order and skip rules, the server's answers. */
@RunWith(AppRunner.class)
public class RegisterTest {

    /**
     * The phone every test registers or logs in with. BackendServer.userId maps it to the server's
     * account id, and returns 0 while no account exists, as the failed-register test checks.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void server() {
        // The server is started, then wiped, then seeded. Seeding puts the women on the server
        // that the first-like page later offers, so every test sees the same members.
        BackendServer.start();
        BackendServer.reset();
        BackendServer.seed();
        RegisterFlow.forgetTheLastRun();
    }

    @Test
    public void everyStepOfTheConfigInItsOrderEndsLoggedInWithEveryValueOnTheServer() throws Exception {
        RegisterActivity activity = RegisterFlow.open();
        ConfigModel config = AppUtil.config();
        // The banner count is the sum of the two config fields, so people 1000 with floating 50
        // must show "1050".
        long people = config.getRegisterPeople().getPeople() + config.getRegisterPeople().getFloating();
        assertEquals(String.valueOf(people), ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        RegisterFlow flow = new RegisterFlow(activity);
        // Starting the wizard picks the gender pair, me 1 and like 2, which later come back from
        // the server as sex and loveSex.
        flow.start();
        assertEquals(1, AppUtil.manWomanModel().getMe());
        assertEquals(2, AppUtil.manWomanModel().getLike());
        // step(true) fills in each step before moving on, and the loop stops on type 21 without
        // stepping it. The phone is entered there by phone() below.
        while (flow.type() != 21) {
            if (flow.type() == 7) {
                // With the default education the school step, type 7, is shown, and its second row
                // is visible.
                assertEquals(View.VISIBLE, flow.current().findViewById(R.id.ll_2).getVisibility());
            }
            if (flow.type() == 23) {
                // a row tapped in the income dialog that was then closed with the X is not saved by a later save
                View step = flow.current();
                // choice opens the dialog through the first id, taps the given row and closes it
                // with the last id. Row 1 is saved here, row 2 is only tapped before the X, and a
                // save with nothing tapped must keep row 1's value.
                RegisterFlow.choice(step, R.id.tv_income, 1, R.id.tv_save);
                int saved = UserUtil.register().getLikeStandardVo().getIncomeType();
                RegisterFlow.choice(step, R.id.tv_income, 2, R.id.img_close);
                LoginFlow.tap(step.findViewById(R.id.tv_income));
                LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
                assertEquals(saved, UserUtil.register().getLikeStandardVo().getIncomeType());
            }
            flow.step(true);
        }
        flow.phone(PHONE);

        List<Integer> steps = new ArrayList<>();
        List<Integer> skippable = new ArrayList<>();
        // The wizard must have shown each configured step in config order. It must also have
        // offered skip on exactly the steps whose skip flag is 1, in the same order.
        for (RegisterProcess p : config.getProcessList()) {
            steps.add(p.getType());
            if (p.getSkip() == 1) skippable.add(p.getType());
        }
        assertEquals(23, steps.size());
        assertEquals(steps, flow.shown);
        assertEquals(skippable, flow.skippable);

        // The number of members the first-like page listed, all of them ticked.
        int members = flow.firstLike();
        Activity home = LoginFlow.next();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);

        UserLoginModel me = UserUtil.user();
        long userId = me.getUser().getUserId();
        assertEquals(BackendServer.userId(PHONE), userId);
        String token = me.getUserTokenVO().getToken();
        JsonObject profile = LoginFlow.call(userId, token, "api/user/detail").getAsJsonObject("result");
        JsonObject user = profile.getAsJsonObject("user");
        JsonObject detail = profile.getAsJsonObject("userDetail");
        JsonObject like = profile.getAsJsonObject("likeStandard");
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals(2, user.get("loveSex").getAsInt());
        // Each value the wizard entered is read back from where the server keeps it. A "like" key
        // drops its prefix and lowers the next letter, so "likeIncomeType" is looked up as
        // "incomeType" in likeStandard. Height gains "cm", photos becomes the album count, and
        // hobbyList is compared as a list string such as "[a, b]".
        for (Map.Entry<String, Object> e : flow.entered.entrySet()) {
            String key = e.getKey();
            String held;
            if (key.equals("birthDate")) {
                held = user.get(key).getAsString();
            } else if (key.equals("height")) {
                held = user.get(key).getAsInt() + "cm";
            } else if (key.equals("photos")) {
                held = String.valueOf(profile.getAsJsonArray("photoAlbums").size());
            } else if (key.equals("hobbyList")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : detail.getAsJsonArray(key)) names.add(name.getAsString());
                held = names.toString();
            } else if (key.equals("ageDesc") || key.equals("heightDesc")) {
                held = like.get(key).getAsString();
            } else if (key.startsWith("like")) {
                String k = key.substring(4);
                held = like.get(Character.toLowerCase(k.charAt(0)) + k.substring(1)).getAsString();
            } else {
                held = detail.get(key).getAsString();
            }
            assertEquals(key, String.valueOf(e.getValue()), held);
        }
        // The account's face is the first photo in its album.
        assertEquals(profile.getAsJsonArray("photoAlbums").get(0).getAsJsonObject().get("url").getAsString(),
                user.get("face").getAsString());

        // the first-like page offered the women on the server, all ticked: "next" liked them all
        assertEquals(3, members);
        // Liking is checked on the server: list type 2, first page of 10, holds as many members as
        // were ticked.
        assertEquals(members, LoginFlow.call(userId, token, "api/user/module/list", "type", "2", "page", "1", "size", "10")
                .getAsJsonArray("result").size());

        // every screen was logged: the intro, the gender page and each step
        List<Long> logged = new ArrayList<>();
        // Per the comment above, 1000 and 1001 are the intro and the gender page, then one entry
        // per step type.
        logged.add(1000L);
        logged.add(1001L);
        for (int type : steps) logged.add((long) type);
        Collections.sort(logged);
        // Logging reaches the server asynchronously, so the test waits for enough entries. Both
        // lists are then sorted because arrival order is not fixed.
        LoginFlow.await(() -> BackendServer.behaviors(5).size() >= logged.size());
        List<Long> arrived = BackendServer.behaviors(5);
        Collections.sort(arrived);
        assertEquals(logged, arrived);
    }

    @Test
    public void belowCollegeTheSchoolStepIsLeftOutAndARegisteredPhoneLogsInInstead() throws Exception {
        // An account already exists for the phone before the wizard runs, so the phone step must
        // offer to log in to it.
        long member = LoginFlow.register(PHONE, 2);
        RegisterFlow flow = new RegisterFlow(RegisterFlow.open());
        // Education 0 makes the wizard leave out the school step.
        flow.education = 0;
        flow.start();
        while (flow.type() != 21) flow.step(false);
        // the agreement unticked: one-key and the other-phone button only ask for it
        View phoneStep = flow.current();
        // Both buttons only show the agreement toast while it is unticked, and the phone entry row
        // stays hidden.
        for (int button : new int[]{R.id.tv_onekey, R.id.tv_other}) {
            LoginFlow.tap(phoneStep.findViewById(button));
            assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, phoneStep.findViewById(R.id.rl_phone).getVisibility());
        }
        flow.phone(PHONE);

        assertFalse(flow.shown.contains(7));
        // 22 is the 23 configured steps less the school step.
        assertEquals(22, flow.shown.size());
        // the skippable steps were skipped, so nothing of theirs was saved in the draft
        assertEquals("", UserUtil.register().getSign());
        assertEquals(0, UserUtil.register().getHouseType());

        // The registered-phone check answers asynchronously, so the test waits until the dialog
        // with its message is up.
        LoginFlow.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该手机号已注册，是否直接登录！", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        LoginFlow.tap(dialog.findViewById(R.id.tv_confirm));
        Activity home = LoginFlow.next();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // Confirming logs in to the existing member, and no second account is made for the phone.
        assertEquals(member, UserUtil.user().getUser().getUserId());
        assertEquals(member, BackendServer.userId(PHONE));
    }

    @Test
    public void aRegisterThatFailsAtTheLastStepIsSentAgainOnTheNextTap() throws Exception {
        // a phone with no account logs in: the wizard leaves its phone step out and registers at its last step
        RegisterFlow.grantPermissions();
        // Logging in with a phone that has no account lands on RegisterActivity. Permissions are
        // granted first.
        RegisterFlow flow = new RegisterFlow((RegisterActivity) LoginFlow.login(PHONE));
        flow.start();
        while (flow.type() != 23) flow.step(false);
        View last = flow.current();
        int toasts = ShadowToast.shownToastCount();
        // With the server stopped, the tap on the last step's skip fails and shows one new toast.
        // The finally block restarts the server whatever happens, so the rest of the test has one.
        BackendServer.stop();
        try {
            LoginFlow.tap(last.findViewById(R.id.tv_jump));
            LoginFlow.await(() -> ShadowToast.shownToastCount() == toasts + 1);
        } finally {
            BackendServer.start();
        }
        // No account was made, and the wizard stayed on its last step.
        assertEquals(0, BackendServer.userId(PHONE));
        assertEquals(last, flow.current());

        // the next tap on skip sends the register again; with the server back it goes through
        flow.step(false);
        flow.firstLike();
        assertTrue(LoginFlow.next() instanceof HomeActivity);
        assertEquals(BackendServer.userId(PHONE), UserUtil.user().getUser().getUserId());
    }

    @Test
    public void thePortraitGoesThroughFaceRecognitionAndIsTheFaceUnderReviewOnTheServer() throws Exception {
        RegisterFlow flow = new RegisterFlow(RegisterFlow.open());
        flow.start();
        while (flow.type() != 16) flow.step(false);
        View step = flow.current();
        // Camera permission is granted before the picker opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginFlow.tap(step.findViewById(R.id.rl_default));
        // The dialog's option is found by its text in the window's view tree.
        LoginFlow.tap(RegisterFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择本地照片"));
        // A generated image file told apart by the colour passed, later compared byte for byte.
        File portrait = RegisterFlow.image(0xF06292);
        AlbumFlow.pick(flow.activity, portrait);
        LoginFlow.tap(step.findViewById(R.id.tv_face_recognition));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity face = Host.launch(started);
        // The face screen is started with register set, which tells it the portrait belongs to a
        // registration.
        assertTrue(started.getBooleanExtra("register", false));

        // the live photo from the camera, then both images go to the server
        assertFalse(face.findViewById(R.id.tv_commit).isEnabled());
        // Commit stays disabled until the live photo is shot.
        AlbumFlow.tap(face, R.id.ll_example);
        AlbumFlow.shoot(face, 0xFFCC80);
        AlbumFlow.touch(face.findViewById(R.id.tv_commit));
        // The face screen finishes on its own. Its result is then delivered to the register
        // activity, and the test waits until the wizard moves past the portrait step.
        LoginFlow.await(face::isFinishing);
        AlbumFlow.returnResult(face, flow.activity, started);
        LoginFlow.await(() -> flow.current() != null && flow.current() != step);
        while (flow.type() != 21) flow.step(false);
        flow.phone(PHONE);

        // Registering completes asynchronously, so the test waits for the logged-in user.
        LoginFlow.await(() -> UserUtil.user() != null);
        UserLoginModel me = UserUtil.user();
        assertEquals(MineFragment.AUTH_STATUS_CETRIFING, me.getUserAuth().getFaceState());
        // The stored face is the picked portrait byte for byte, not the live photo from the
        // camera.
        try (Response held = new OkHttpClient().newCall(new Request.Builder().url(me.getUser().getFace()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(portrait.toPath()), held.body().bytes());
        }
    }
}
