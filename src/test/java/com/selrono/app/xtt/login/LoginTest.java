/*
 * Robolectric tests, run under AppRunner, that drive the entry and login screens by tapping their
 * views and then check toasts, started intents, visible panels and the member the app saved.
 * Before each test, BackendServer is started and reset, and the static member and app state are
 * cleared, so no test sees accounts, codes or a signed-in user from an earlier one. started()
 * removes the next queued intent, so a test checks intents in the order the taps produced them.
 * The last test passes a verified phone with no account to RegisterFlow, which walks the register
 * wizard to its end.
 */
package com.selrono.app.xtt.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.LoginActivity;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.view.FirstLikeView;
import com.selrono.app.xtt.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.selrono.app.xtt.LoginFlow.await;
import static com.selrono.app.xtt.LoginFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The entry screen, the SMS login, the one-key login's fallback and the login of a phone with no account. */
@RunWith(AppRunner.class)
public class LoginTest {

    /**
     * One number serves every test: register, smsCode and userId all look the account or code up
     * by it.
     */
    private static final String PHONE = "13712345678";

    @Before
    public void server() {
        // Reset comes after start so each test begins with no accounts; forgetTheLastRun keeps
        // assertNull(UserUtil.user()) from seeing a member saved by an earlier test.
        BackendServer.start();
        BackendServer.reset();
        RegisterFlow.forgetTheLastRun();
    }

    @Test
    public void theEntryScreenOpensLoginOrRegisterOnlyOnceTheAgreementIsTicked() throws Exception {
        Host.launch(LoginFlow.launcher());
        Activity entry = Host.next();
        for (int button : new int[]{R.id.tv_login, R.id.tv_register}) {
            tap(entry.findViewById(button));
            assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
            // started() takes the intent off the queue as well, so a null here means neither tap
            // before the tick queued anything.
            assertNull(started());
        }
        ((CheckBox) entry.findViewById(R.id.checkbox)).setChecked(true);
        tap(entry.findViewById(R.id.tv_login));
        // Each check consumes its own intent, so the register check next sees only the second
        // tap's intent.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tap(entry.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void smsLoginWithAResentCodeSavesTheMemberAndOpensHome() throws Exception {
        long member = LoginFlow.register(PHONE, 2);
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // tv_other switches from one-key login to the phone and code panels.
        tap(login.findViewById(R.id.tv_other));
        ((EditText) login.findViewById(R.id.edt_phone)).setText(PHONE);
        tap(login.findViewById(R.id.tv_getcode));
        // Asking for a code is asynchronous, so the test waits for the verify panel rather than
        // checking it at once.
        await(() -> login.findViewById(R.id.rl_verify).getVisibility() == View.VISIBLE);
        TextView resend = login.findViewById(R.id.tv_count);
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString(), resend.getText().toString().startsWith("重新发送("));

        // endCountdown ends the countdown held under "mResendTime" without waiting in real time,
        // which re-enables the button and restores its label.
        LoginFlow.endCountdown(login, "mResendTime");
        assertTrue(resend.isEnabled());
        assertEquals("获取验证码", resend.getText().toString());
        tap(resend);
        // Tapping resend asks for a new code and restarts the countdown, disabling the button
        // again.
        await(() -> !resend.isEnabled());
        LoginFlow.endCountdown(login, "mResendTime");

        ((EditText) login.findViewById(R.id.edt_verifycode)).setText(BackendServer.smsCode(PHONE));
        // The code typed is read after the resend, so it is the latest one BackendServer issued
        // for the phone.
        tap(login.findViewById(R.id.tv_next));
        Activity home = LoginFlow.next();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        assertEquals(member, UserUtil.user().getUser().getUserId());
    }

    @Test
    public void anEmptyPhoneAndAWrongCodeEachShowTheirMessage() throws Exception {
        LoginFlow.register(PHONE, 2);
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.tv_other));
        // No phone has been typed, so the request fails its format check and the phone panel stays
        // on screen.
        tap(login.findViewById(R.id.tv_getcode));
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_phone).getVisibility());

        LoginFlow.enterPhone(login, PHONE);
        String code = BackendServer.smsCode(PHONE);
        // Adds one modulo a million and pads to six digits, so the result always differs from the
        // code: "012345" gives "012346", and "999999" wraps to "000000".
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        ((EditText) login.findViewById(R.id.edt_verifycode)).setText(wrong);
        tap(login.findViewById(R.id.tv_next));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed code must leave nothing started and no member saved.
        assertNull(started());
        assertNull(UserUtil.user());
    }

    @Test
    public void oneKeyLoginAsksForThePhoneStateThenFallsBackToTheSmsPanels() throws Exception {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The phone-state permission has not been granted yet, so the tap only requests it and the
        // one-key panel stays.
        tap(login.findViewById(R.id.tv_onekey));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                Shadows.shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_phoneverify).getVisibility());

        RegisterFlow.grantPermissions();
        // With the permission granted, one-key login falls back: a toast, the one-key panel hidden
        // and the phone panel shown.
        tap(login.findViewById(R.id.tv_onekey));
        assertEquals("暂不支持一键认证,请手动登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.rl_phoneverify).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_phone).getVisibility());
    }

    @Test
    public void aPhoneWithNoAccountRegistersThroughTheWizardWithItsLoginRecord() throws Exception {
        BackendServer.seed();
        RegisterFlow.grantPermissions();
        LoginActivity login = openLogin();
        LoginFlow.enterPhone(login, PHONE);
        ((EditText) login.findViewById(R.id.edt_verifycode)).setText(BackendServer.smsCode(PHONE));
        tap(login.findViewById(R.id.tv_next));
        // peek leaves the intent queued, unlike started(), and the test waits because login
        // finishes asynchronously.
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("hide", false));
        assertNotEquals(0, intent.getLongExtra("loginAuthRecordId", 0));
        // A zero id means no account exists yet; the wizard creates one later.
        assertEquals(0, BackendServer.userId(PHONE));

        // the phone is verified already: the wizard leaves its phone step out and registers at its last step
        RegisterFlow flow = new RegisterFlow((RegisterActivity) Host.next());
        // With row 2 picked on the education step, the school step (type 7) must hide its second
        // field, ll_2.
        flow.education = 2;
        flow.start();
        while (!(flow.current() instanceof FirstLikeView)) {
            if (flow.type() == 7) {
                assertEquals(View.GONE, flow.current().findViewById(R.id.ll_2).getVisibility());
            }
            // step(false) skips each step whose skip button is visible and fills in the others.
            flow.step(false);
        }
        // Type 21 is the phone-verify step and type 23 the partner-standard step; by the time the
        // first-like page appears, the account exists.
        assertFalse(flow.shown.contains(21));
        assertEquals(23, (int) flow.shown.get(flow.shown.size() - 1));
        assertNotEquals(0, BackendServer.userId(PHONE));
        flow.firstLike();
        assertTrue(LoginFlow.next() instanceof HomeActivity);
        assertEquals(BackendServer.userId(PHONE), UserUtil.user().getUser().getUserId());
    }

    private static LoginActivity openLogin() throws Exception {
        Host.launch(LoginFlow.launcher());
        Activity entry = Host.next();
        ((CheckBox) entry.findViewById(R.id.checkbox)).setChecked(true);
        tap(entry.findViewById(R.id.tv_login));
        // Both helpers tick the agreement first, because without it the entry screen starts
        // nothing.
        return (LoginActivity) Host.next();
    }

    private static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
