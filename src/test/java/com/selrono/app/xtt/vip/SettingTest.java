/*
 * Robolectric tests for the settings, anti-harassment, feedback and agreement web screens. Each
 * test logs in through AlbumFlow against a freshly reset BackendServer and then drives the screens
 * with Host clicks, where Host.next returns the activity started most recently. Results are
 * checked both on screen and on the server, by reading the member's stored settings through the
 * settings API or BackendServer's feedback list. Confirm dialogs are answered with
 * AlbumFlow.clickInDialog.
 */
package com.selrono.app.xtt.vip;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.FeedBackActivity;
import com.selrono.app.xtt.activity.HarassActivity;
import com.selrono.app.xtt.activity.NewLoginActivity;
import com.selrono.app.xtt.activity.SettingActivity;
import com.selrono.app.xtt.activity.SplanshActivity;
import com.selrono.app.xtt.activity.WebActivity;
import com.selrono.app.xtt.album.AlbumFlow;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.BackendServer;

import static com.selrono.app.xtt.album.AlbumFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (/app/setting), anti-harassment (/app/harass), feedback (/app/feedback) and the web page (/app/web). */
@RunWith(AppRunner.class)
public class SettingTest {

    @Before
    public void server() {
        // start and then reset give each test a running server with empty state, whatever an
        // earlier test left behind.
        BackendServer.start();
        BackendServer.reset();
    }

    /** The member's settings on the stand-in. */
    private static JsonObject stored() throws Exception {
        // Reads the settings through the API as the logged-in member, so assertions check what was
        // persisted rather than what the screen shows.
        return AlbumFlow.api("api/user/setting/get").getAsJsonObject();
    }

    /** Mine tab, the settings screen. */
    private static Activity openSettings(Activity home) throws Exception {
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.img_setting);
        Activity settings = Host.next();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsShowAndClearTheImageCacheAndHideAndShowTheProfileOnTheStandIn() throws Exception {
        // The avatar the Mine tab shows goes through the image cache.
        Activity home = AlbumFlow.login("13800000051", AlbumFlow.upload(AlbumFlow.image("me", 0x3949AB)));
        Activity settings = openSettings(home);
        assertEquals("设置", text(settings, R.id.tv_title));
        // The version label must equal the package's versionName as reported by the package
        // manager.
        assertEquals(settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName,
                text(settings, R.id.tv_version));
        File cache = new File(settings.getCacheDir(), "image_manager_disk_cache");
        // More than one entry must exist before clearing, so the clear below has something to
        // remove.
        assertTrue(Arrays.asList(cache.list()).size() > 1);
        assertNotEquals("0K", text(settings, R.id.tv_memory));
        Host.click(settings, R.id.ll_memory);
        assertEquals("确定要清楚缓存吗?", AlbumFlow.text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        AlbumFlow.clickInDialog("确定");
        assertEquals("0K", text(settings, R.id.tv_memory));
        // After confirming, the folder must either be gone or be left with at most one entry.
        assertFalse(cache.exists() && cache.list().length > 1);

        assertEquals("隐藏资料", text(settings, R.id.tv_hideinfo));
        Host.click(settings, R.id.ll_hideinfo);
        assertEquals("注意：隐藏资料将不会在被展示！", AlbumFlow.text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        AlbumFlow.clickInDialog("确定");
        // Confirming the warning stores hiddenDataState 1 on the server and flips the label.
        assertEquals(1, stored().get("hiddenDataState").getAsInt());
        assertEquals("显示资料", text(settings, R.id.tv_hideinfo));
        // A new settings screen shows the same label, so the label is read from stored state and
        // not from the earlier instance.
        settings = openSettings(home);
        assertEquals("显示资料", text(settings, R.id.tv_hideinfo));
        // Showing the profile again needs no dialog: it shows a toast and stores 0.
        Host.click(settings, R.id.ll_hideinfo);
        assertEquals("资料将继续被展示", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().get("hiddenDataState").getAsInt());
        assertEquals("隐藏资料", text(settings, R.id.tv_hideinfo));
    }

    @Test
    public void loggingOutClearsTheMemberAndRelaunchesTheAppToTheEntryScreen() throws Exception {
        Activity settings = openSettings(AlbumFlow.login("13800000052"));
        Host.click(settings, R.id.tv_login_out);
        assertEquals("确定要退出登录吗?", AlbumFlow.text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        AlbumFlow.clickInDialog("确定");
        // Confirming logout finishes the screen, clears the local user and the IM login, and
        // relaunches the app.
        assertTrue(settings.isFinishing());
        assertNull(UserUtil.user());
        // The IM login counts as cleared if the login user is either null or empty.
        assertTrue(TIMManager.getInstance().getLoginUser() == null || TIMManager.getInstance().getLoginUser().isEmpty());
        // The relaunch starts the splash screen first, and the login entry screen after it.
        assertTrue(Host.next() instanceof SplanshActivity);
        assertTrue(Host.next() instanceof NewLoginActivity);
    }

    @Test
    public void antiHarassmentSwitchesAreKeptOnTheStandIn() throws Exception {
        Activity home = AlbumFlow.login("13800000053");
        // Sets the server-side values first. Both switch fields start at -1, so switch1 shows
        // unchecked, and hiddenDataState starts at 1 so the check below can confirm it is left
        // alone.
        AlbumFlow.api("api/user/setting/update", "sameProState", "-1", "faceState", "-1", "hiddenDataState", "1");
        Activity settings = openSettings(home);
        Host.click(settings, R.id.ll_harass);
        Activity harass = Host.next();
        assertTrue(harass instanceof HarassActivity);
        assertEquals("防骚扰设置", text(harass, R.id.tv_title));
        assertFalse(((Switch) harass.findViewById(R.id.switch1)).isChecked());
        Host.click(harass, R.id.switch1);
        Host.click(harass, R.id.switch2);
        // Clicking switch1 and switch2 sets sameProState and faceState to 1, giving 1, 1, 1.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(stored().get("sameProState").getAsInt(),
                stored().get("faceState").getAsInt(), stored().get("hiddenDataState").getAsInt()));

        Host.click(harass, R.id.img_back);
        assertTrue(harass.isFinishing());
        Host.click(settings, R.id.ll_harass);
        harass = Host.next();
        assertTrue(((Switch) harass.findViewById(R.id.switch1)).isChecked());
        assertTrue(((Switch) harass.findViewById(R.id.switch2)).isChecked());
        // After reopening, both switches show checked from the server. Clicking switch1 again
        // turns sameProState to 0, giving 0, 1, 1.
        Host.click(harass, R.id.switch1);
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(stored().get("sameProState").getAsInt(),
                stored().get("faceState").getAsInt(), stored().get("hiddenDataState").getAsInt()));
    }

    @Test
    public void feedbackNeedsContentAndContactThenReachesTheStandIn() throws Exception {
        Activity home = AlbumFlow.login("13800000054");
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.ll_help);
        Activity feedback = Host.next();
        assertTrue(feedback instanceof FeedBackActivity);
        EditText content = feedback.findViewById(R.id.edt_content), contact = feedback.findViewById(R.id.edt_connect);

        content.setText("照片加载很慢");
        // With the contact still empty the commit view is disabled, and the touch that follows
        // must not submit anything.
        assertFalse(feedback.findViewById(R.id.tv_commit).isEnabled());
        AlbumFlow.touch(feedback.findViewById(R.id.tv_commit));
        contact.setText("   ");
        AlbumFlow.touch(feedback.findViewById(R.id.tv_commit));
        // A contact of only spaces counts as missing.
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        content.setText("  ");
        contact.setText("13800000054");
        AlbumFlow.touch(feedback.findViewById(R.id.tv_commit));
        // Blank content gets its own toast, and the screen stays open.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // No feedback has reached the server after the three failed attempts.
        assertEquals(Arrays.asList(), BackendServer.feedbacks());

        content.setText("照片加载很慢");
        AlbumFlow.touch(feedback.findViewById(R.id.tv_commit));
        assertEquals("已提交，我们会根据反馈尽快解决", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The server stores the entry as the content and the contact joined by a slash.
        assertEquals(Arrays.asList("照片加载很慢 / 13800000054"), BackendServer.feedbacks());
    }

    @Test
    public void theAgreementPageLoadsTheConfigsProtocolAddressServedByTheStandIn() throws Exception {
        Host.launch(LoginFlow.launcher());
        Activity entry = Host.next();
        Host.click(entry, R.id.tv_agreement);
        Activity web = Host.next();
        assertTrue(web instanceof WebActivity);
        String url = AppUtil.config().getProtocolAddress();
        // The WebView must have loaded exactly the protocol address from the app config.
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // The same address is fetched directly over HTTP to confirm the backend serves a page with
        // the agreement title.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
        Host.click(web, R.id.img_back);
        assertTrue(web.isFinishing());
    }
}
