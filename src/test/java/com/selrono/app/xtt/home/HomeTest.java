/*
 * Runs the app end to end under Robolectric against the in-process BackendServer: each test seeds
 * members with HomeFlow.register, logs in or enters as a guest, then works Home's cards, tabs,
 * filter screen, dialogs and profile screens. Each test checks both what the screens show and what
 * the server recorded, through Member.call and relations. The @Before method starts and resets the
 * server and clears the app's static state, so tests sharing one JVM start like a first launch.
 * Selected screens are saved as PNGs under SCREENS, and the png and upload helpers make files the
 * server can serve back by URL.
 */
package com.selrono.app.xtt.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.constant.Constant;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.donkingliang.labels.LabelsView;
import com.selrono.app.xtt.activity.ChatActivity;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.LoginActivity;
import com.selrono.app.xtt.activity.ManagerChatActivity;
import com.selrono.app.xtt.activity.NewLoginActivity;
import com.selrono.app.xtt.activity.PickActivity;
import com.selrono.app.xtt.activity.PreviewActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.service.BadgeIntentService;
import com.tencent.imsdk.TIMManager;
import com.selrono.app.xtt.fragment.MessageFragment;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.fragment.RecommendFragment;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.RecommendView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Year;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.alibaba.android.arouter.launcher.ARouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home and recommendations from the app's start, against the backend stand-in. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    /**
     * Screenshot folder: the screens.dir system property overrides the target/screens default, and
     * every file goes into its home subfolder.
     */
    static final File SCREENS = new File(System.getProperty("screens.dir", "target/screens"), "home");

    @Before
    public void server() throws Exception {
        // start comes first so that reset and the registrations that follow have a running server
        // to talk to.
        BackendServer.start();
        // reset forgets earlier registrations and tokens; the auto-login test below relies on the
        // same call to make a stored token unknown.
        BackendServer.reset();
        // Cleared after the server work, so the app's stored user, filter and config come from
        // this test alone.
        HomeFlow.freshProcess();
    }

    /** Twelve women of about 25 to 36 (every third earns 8000-12000 or more), one of about 46, two men. */
    static List<HomeFlow.Member> people() throws Exception {
        // Birth years follow the current year, so the ages stay the same whenever the suite runs.
        int year = Year.now().getValue();
        List<HomeFlow.Member> women = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // For i = 0: phone 13900000000, name 女A, born (year - 25)-03-01, height 158,
            // incomeType "5"; for i = 11: phone 13900000011, 女L, born (year - 36)-03-03 (1 + 11 %
            // 9 = 3), height 169, incomeType "2". The day is 1 + i % 9, so it stays between 1 and
            // 9 behind its fixed "0". Women 0, 3, 6 and 9 get incomeType "5".
            women.add(HomeFlow.register("1390000" + String.format("%04d", i), 2, "女" + (char) ('A' + i),
                    (year - 25 - i) + "-03-0" + (1 + i % 9), "height", String.valueOf(158 + i), "incomeType", i % 3 == 0 ? "5" : "2"));
        }
        // The older woman, registered but not returned; the 20～40 filter in the first test is
        // expected to keep her off the cards.
        HomeFlow.register("13900000099", 2, "女Z", (year - 46) + "-01-01", "height", "160", "incomeType", "6");
        // Two men, also not returned: a man looking at women is never expected to see them.
        HomeFlow.register("13700000001", 1, "男A", "1992-01-01", "height", "175");
        HomeFlow.register("13700000002", 1, "男B", "1991-01-01", "height", "180", "incomeType", "6");
        return women;
    }

    @Test
    public void memberPagesTheFilteredListLikesOneAndChangesTheFilter() throws Exception {
        BackendServer.setHasSwitch(true);
        List<HomeFlow.Member> women = people();
        // Registered after the others; the logged-in member whose list and likes the test checks.
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");

        // First start: the empty filter asks to be set; ages up to 40 leave out the woman of 45.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_first_view).getVisibility());
        Host.click(home, R.id.tv_pickup);
        PickActivity pick = (PickActivity) Host.next();
        // On a 20..60 bar the thumb moves from 60 to 40: in HomeFlow.drag the finger goes down at
        // radius + 40 * track / 40, the far end of the track, and lifts at radius + 20 * track /
        // 40, its middle.
        HomeFlow.drag(pick.findViewById(R.id.view_range1), 20, 60, 60, 40);
        assertEquals("20～40岁", HomeFlow.text(pick, R.id.tv_age));
        // Saving finishes PickActivity; returnResult then hands its result to Home, which only
        // then loads the filtered list.
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        Host.save(home, new File(SCREENS, "recommend.png"));

        // Every card once, over two pages; one liked on the way.
        List<String> shown = new ArrayList<>();
        // The card on screen before any tap counts as shown.
        shown.add(HomeFlow.frontName(home));
        String liked = null;
        // Fourteen taps for twelve women leave room for the page change; a tap that leaves the
        // same name in front adds nothing.
        for (int i = 0; i < 14; i++) {
            String name = HomeFlow.frontName(home);
            // Tap number four (i == 3) is the like button; the name read before that tap is the
            // one liked.
            String next = i == 3 ? HomeFlow.tapCard(home, R.id.tv_swap) : HomeFlow.tapCard(home, R.id.tv_next);
            if (i == 3) liked = name;
            if (!next.equals(name)) shown.add(next);
        }
        TreeSet<String> expected = new TreeSet<>();
        for (HomeFlow.Member w : women) expected.add(w.name);
        // Exactly the twelve women: neither man nor the older woman reached a card.
        assertEquals(expected, new TreeSet<>(shown));
        // Equal sizes mean no woman came round twice across the two pages.
        assertEquals(shown.size(), new HashSet<>(shown).size());
        assertEquals(Arrays.asList(liked), me.relations(2));

        // A new filter (income 8000-12000 or more) changes the list; the liked woman is gone from it.
        Host.click(home, R.id.img_pick);
        pick = (PickActivity) Host.next();
        // Reopened, the filter screen keeps the age range saved earlier.
        assertEquals("20～40岁", HomeFlow.text(pick, R.id.tv_age));
        ViewGroup income = pick.findViewById(R.id.label_income);
        // The fifth income label; the expected set below is the women registered with incomeType
        // "5".
        income.getChildAt(4).performClick();
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        shown.clear();
        shown.add(HomeFlow.frontName(home));
        // Four taps after the first card; contains keeps a repeated name out.
        for (int i = 0; i < 4; i++) {
            String next = HomeFlow.tapCard(home, R.id.tv_next);
            if (!shown.contains(next)) shown.add(next);
        }
        expected.clear();
        // Indices 0, 3, 6 and 9: 女A, 女D, 女G, 女J; remove is a no-op when the liked woman is not
        // among them.
        for (int i = 0; i < 12; i += 3) expected.add(women.get(i).name);
        expected.remove(liked);
        assertEquals(expected, new TreeSet<>(shown));
    }

    @Test
    public void homeTabsBadgeAndAutoLoginRefreshOrRelogin() throws Exception {
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");
        MessageFragment messages = HomeFlow.fragment(home, MessageFragment.class);
        MineFragment mine = HomeFlow.fragment(home, MineFragment.class);
        RecommendFragment recommend = HomeFlow.fragment(home, RecommendFragment.class);
        // After login only the recommend fragment is visible.
        assertTrue(!recommend.isHidden() && messages.isHidden() && mine.isHidden());
        // The welcome message the stand-in sent at registration is unread: the message tab's badge.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_unread_num).getVisibility());
        // One unread message, counted from what the server sent at registration.
        assertEquals("1", HomeFlow.text(home, R.id.tv_unread_num));

        Host.click(home, R.id.ll_tab2);
        assertTrue(recommend.isHidden() && !messages.isHidden() && mine.isHidden());
        // No conversation yet: the message tab's empty state.
        assertEquals(View.VISIBLE, messages.getView().findViewById(R.id.ll_nodata).getVisibility());
        // The log-in prompt stays hidden for a member who is logged in.
        assertEquals(View.GONE, messages.getView().findViewById(R.id.rl_unlogin).getVisibility());
        Host.click(home, R.id.ll_tab3);
        assertTrue(recommend.isHidden() && messages.isHidden() && !mine.isHidden());
        Host.save(home, new File(SCREENS, "mine-tab.png"));
        Host.click(home, R.id.ll_tab4);
        // The fourth tab opens a screen of its own instead of showing a fragment.
        assertEquals(ManagerChatActivity.class, Host.next().getClass());

        // The next start refreshes the stored user from api/user/autoLogin.
        me.call("api/user/update", "userName", "小明明");
        Host.launch(LoginFlow.launcher());
        // The relaunch goes straight to Home, with no login screen between.
        HomeActivity again = (HomeActivity) Host.next();
        // The new name shows the stored user was refreshed from the server at start.
        assertEquals("小明明", UserUtil.user().getUser().getUserName());
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_container).getVisibility());

        // A token the server no longer knows sends the user back to the entry screen.
        BackendServer.reset();
        Host.launch(LoginFlow.launcher());
        // Home still opens first, and the entry screen follows it, so the unknown token is found
        // after Home has started.
        assertEquals(HomeActivity.class, Host.next().getClass());
        assertEquals(NewLoginActivity.class, Host.next().getClass());
    }

    @Test
    public void anUpdateIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // Random bytes from a fixed seed (7); the installer's file is compared with them byte for
        // byte at the end.
        byte[] apk = new byte[200000];
        new java.util.Random(7).nextBytes(apk);
        // The package goes to the server through the upload helper, and its URL is published as
        // the update.
        String url = upload(apk);
        BackendServer.publishUpdate(2, "发现新版本", "修复了一些问题", false, url);
        HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");
        // The update offer is the latest dialog right after login.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.tip)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) offer.findViewById(R.id.content)).getText().toString());
        HomeFlow.save(offer, new File(SCREENS, "update.png"));

        // Without the storage permission the app asks for it; once granted, a second tap downloads.
        offer.findViewById(R.id.ok).performClick();
        Host.settle();
        // Without the permission the first tap only shows this toast.
        assertEquals("需要授权读写外部存储权限!", HomeFlow.toast());
        // Granting through Robolectric's application shadow lets the second tap reach the
        // download.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.findViewById(R.id.ok).performClick();
        ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
        // await runs the main looper and gives the network thread time until the progress dialog
        // closes, at most 10 seconds.
        HomeFlow.await(() -> !bar.isShowing());
        // The progress maximum equals the downloaded size, 200000 bytes.
        assertEquals(apk.length, bar.getMax());
        assertTrue(!offer.isShowing());
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path in the install intent points at a file holding exactly the bytes uploaded
        // above.
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void aGuestBrowsesWomenUntilTheSkipLimitAsksForALogin() throws Exception {
        // The config switch is on: a card offers a guest, as any member who is not VIP, to see who is online.
        BackendServer.setHasSwitch(true);
        // Three women 女0, 女1, 女2 on phones 13900000000..13900000002, born 1995-01-01 to
        // 1995-01-03.
        for (int i = 0; i < 3; i++) HomeFlow.register("1390000000" + i, 2, "女" + i, "1995-01-0" + (i + 1), "height", "160");
        HomeFlow.register("13700000001", 1, "男A", "1992-01-01", "height", "175");
        Activity entry = Host.launch(LoginFlow.launcher());
        // Moves on to the screen the launcher opens; navigation below starts from it.
        entry = Host.next();
        // The guest entry, /app/splansh: "I am a man" (looking for women), then Home. No screen of
        // the app opens it without "hide" (that is the register wizard's use), so the test does.
        ARouter.getInstance().build("/app/splansh").navigation(entry);
        Activity sexes = Host.next();
        Host.click(sexes, R.id.tv_man1);
        Host.click(sexes, R.id.tv_confirm);
        // Choosing the man's option and confirming lands on Home as a guest.
        HomeActivity home = (HomeActivity) Host.next();
        // The message tab asks a guest to log in.
        Host.click(home, R.id.ll_tab2);
        // The message tab shows the log-in prompt to a guest.
        assertEquals(View.VISIBLE, HomeFlow.fragment(home, MessageFragment.class).getView()
                .findViewById(R.id.rl_unlogin).getVisibility());
        Host.click(home, R.id.ll_tab1);
        Host.click(home, R.id.tv_pickup);
        PickActivity pick = (PickActivity) Host.next();
        // Saved with the default choices; the guest's list is filtered only by the chosen sex.
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);

        // With the switch on, the front card's time line shows this offer instead of a time.
        assertEquals("查看是否在线", HomeFlow.text(HomeFlow.frontCard(home), R.id.tv_time));
        List<String> shown = new ArrayList<>();
        shown.add(HomeFlow.frontName(home));
        // A guest may not like, and may skip 15 times; the 16th skip asks for a login.
        HomeFlow.tapCard(home, R.id.tv_swap);
        Dialog liked = ShadowDialog.getLatestDialog();
        // A like by a guest opens a dialog with the register button instead of sending a like.
        assertTrue(liked.findViewById(R.id.tv_register) != null);
        liked.dismiss();
        // Nor may a guest open a card's photo full size.
        ViewPager pages = (ViewPager) ((ViewGroup) HomeFlow.frontCard(home).findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        // A different, showing dialog with the register button, so the photo tap did not reuse the
        // dismissed one.
        assertTrue(photo != liked && photo.isShowing() && photo.findViewById(R.id.tv_register) != null);
        photo.dismiss();
        // Fifteen skips pass without the login dialog; with three women the cards come round
        // again, so contains keeps each name once.
        for (int i = 0; i < 15; i++) {
            String name = HomeFlow.tapCard(home, R.id.tv_next);
            if (!shown.contains(name)) shown.add(name);
        }
        // All three women, and no man, were shown to the guest.
        assertEquals(new TreeSet<>(Arrays.asList("女0", "女1", "女2")), new TreeSet<>(shown));
        Dialog before = ShadowDialog.getLatestDialog();
        HomeFlow.tapCard(home, R.id.tv_next);
        Dialog login = ShadowDialog.getLatestDialog();
        // The sixteenth skip opens a new dialog holding the login button.
        assertTrue(login != before && login.isShowing() && login.findViewById(R.id.tv_login) != null);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class, Host.next().getClass());
    }

    @Test
    public void withNobodyToShowTheListShowsItsEmptyState() throws Exception {
        HomeFlow.register("13700000001", 1, "男A", "1992-01-01", "height", "175");
        // Only another man besides the member, so a man's list has nobody to show.
        HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");
        Host.click(home, R.id.tv_pickup);
        PickActivity pick = (PickActivity) Host.next();
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        Host.save(home, new File(SCREENS, "empty.png"));
        // The empty result shows this toast, the action icons hide and the card's content is gone.
        assertEquals("暂时没有符合条件的会员", HomeFlow.toast());
        assertEquals(View.GONE, home.findViewById(R.id.ll_icon).getVisibility());
        assertEquals(View.GONE, HomeFlow.frontCard(home).findViewById(R.id.coordinator).getVisibility());
    }

    @Test
    public void aCardPagesItsPhotosShowsLabelsAndIsReported() throws Exception {
        // Two PNGs of different colours, so face and album photo are told apart by URL.
        String face = upload(png(0xffe91e63)), photo = upload(png(0xff3f51b5));
        // Two hobby ids and an album of the face (seq 1) and the second photo (seq 2), sent as
        // JSON the way the register wizard sends them.
        HomeFlow.register("13900000001", 2, "小红", "1994-05-01", "height", "165", "hobbys", "1,2",
                "photoList", "[{\"url\":\"" + face + "\",\"seq\":1},{\"url\":\"" + photo + "\",\"seq\":2}]");
        // Same province and city codes as the member registered below, a different area code.
        HomeFlow.register("13900000002", 2, "小兰", "1993-05-01", "height", "162", "workProCode", "110000",
                "workCityCode", "110100", "workAreaCode", "110105");
        // Face auth is called with no user (id 0, no token); the authId it returns goes into the
        // registration below.
        JsonObject auth = LoginFlow.call(0, null, "api/user/face/auth", "imageFaceData",
                Base64.getEncoder().encodeToString(png(0xff888888)), "imageAuthData",
                Base64.getEncoder().encodeToString(png(0xff999999))).getAsJsonObject("result");
        HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176", "authId", auth.get("authId").getAsString(),
                "workProCode", "110000", "workCityCode", "110100", "workAreaCode", "110108");
        HomeActivity home = HomeFlow.login("13800000001");
        Host.click(home, R.id.tv_pickup);
        PickActivity pick = (PickActivity) Host.next();
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        while (!HomeFlow.frontName(home).equals("小红")) HomeFlow.tapCard(home, R.id.tv_next);
        RecommendView card = HomeFlow.frontCard(home);

        // The banner pages the face and the album photos, loaded through GlideImageLoader.
        ViewPager pages = (ViewPager) ((ViewGroup) card.findViewById(R.id.banner)).getChildAt(0);
        // Three pages, matching the three URLs checked in url_list below: face, face, album photo.
        assertEquals(3, pages.getAdapter().getCount());
        // A BitmapDrawable means the first image was decoded and set, not just requested.
        assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        LabelsView hobbies = card.findViewById(R.id.flv_hobby);
        assertEquals("旅行", ((TextView) hobbies.getChildAt(0)).getText().toString());
        assertEquals("摄影", ((TextView) hobbies.getChildAt(1)).getText().toString());
        Host.save(home, new File(SCREENS, "card.png"));
        pages.getChildAt(0).performClick();
        Activity preview = Host.next();
        assertEquals(PreviewActivity.class, preview.getClass());
        // The preview receives the whole list of URLs in page order.
        assertEquals(Arrays.asList(face, face, photo), preview.getIntent().getSerializableExtra("url_list"));

        // Report: the config's reasons; the stand-in accepts the report.
        card.findViewById(R.id.report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Settled after the dialog opens, so the reasons from the config are in the list before it
        // is read.
        Host.settle();
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        assertEquals("色情低俗", ((TextView) reasons.getChildAt(0).findViewById(R.id.details_text)).getText().toString());
        reasons.getChildAt(0).findViewById(R.id.details_text).performClick();
        Host.settle();
        assertEquals("举报成功", HomeFlow.toast());
        // Choosing a reason sends the report, shows the success toast and closes the dialog.
        assertTrue(!report.isShowing());

        // All labels: "同城" lists the women working in my city.
        Host.click(home, R.id.more_label);
        RecyclerView labels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_all_label);
        // The second label in the all-labels dialog.
        assertEquals("同城", HomeFlow.text(labels.getChildAt(1), R.id.label_name));
        labels.getChildAt(1).findViewById(R.id.label_name).performClick();
        Host.settle();
        // Only the woman with the member's city codes is listed; 小红 has none.
        assertEquals("小兰", HomeFlow.frontName(home));
        assertEquals("小兰", HomeFlow.tapCard(home, R.id.tv_next));
        // The next tap finds no more data: the same card stays and the no-data toast shows.
        assertEquals("没有数据", HomeFlow.toast());
    }

    @Test
    public void aProfileOpensFromTheLikedMeListIsViewedLikedMessagedAndClosesWhenBanned() throws Exception {
        HomeFlow.Member her = HomeFlow.register("13900000001", 2, "小红", "1994-05-01", "height", "165", "sign", "喜欢旅行");
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        // She likes him (state 1) before he logs in, so his liked-me list holds her at once.
        her.call("api/user/relation/add", "toUserId", String.valueOf(me.id), "state", "1");
        HomeActivity home = HomeFlow.login("13800000001");
        Host.click(home, R.id.ll_tab2);
        home.findViewById(R.id.tv_fans).performClick();
        Activity likedMe = Host.next();
        RecyclerView list = likedMe.findViewById(R.id.rlv);
        list.getChildAt(0).findViewById(R.id.img_content).performClick();
        UserInfoDetailActivity profile = (UserInfoDetailActivity) Host.next();
        Host.save(profile, new File(SCREENS, "profile.png"));
        assertEquals("小红", HomeFlow.text(profile, R.id.tv_name));
        assertEquals("喜欢旅行", HomeFlow.text(profile, R.id.tv_intro));
        // The visit reaches her "viewed me" list.
        assertEquals(Arrays.asList("小明"), her.relations(3));

        Host.click(profile, R.id.img_like);
        assertEquals("你的喜欢已经送达", HomeFlow.toast());
        assertEquals(View.GONE, profile.findViewById(R.id.img_like).getVisibility());
        assertEquals(Arrays.asList("小红"), me.relations(2));
        Host.click(profile, R.id.img_message);
        Activity chat = Host.next();
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat screen is opened with her id as toUserId.
        assertEquals(her.id, chat.getIntent().getLongExtra("toUserId", 0));

        // Once she is banned, her profile says so and closes.
        BackendServer.setFrozen(her.id, true);
        list.getChildAt(0).findViewById(R.id.img_content).performClick();
        Activity banned = Host.next();
        assertEquals("该用户违反社区规定已被封号", HomeFlow.toast());
        // The profile shows the banned toast and finishes itself.
        assertTrue(banned.isFinishing());
    }

    @Test
    public void filterPickersAreForVipsAndAVipsChoiceNarrowsTheList() throws Exception {
        BackendServer.setHasSwitch(true);
        // Two women differing only in houseType, "1" and "2", so the house choice alone decides
        // who shows.
        HomeFlow.register("13900000001", 2, "有房", "1994-05-01", "height", "165", "houseType", "1");
        HomeFlow.register("13900000002", 2, "无房", "1993-05-01", "height", "162", "houseType", "2");
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");
        Host.click(home, R.id.tv_pickup);
        PickActivity pick = (PickActivity) Host.next();
        Host.click(pick, R.id.ll_house);
        Dialog offer = ShadowDialog.getLatestDialog();
        // For a member who is not VIP the house row opens an offer dialog holding ll_year; the
        // choice stays 不限.
        assertTrue(offer.isShowing() && offer.findViewById(R.id.ll_year) != null);
        assertEquals("不限", HomeFlow.text(pick, R.id.tv_house));
        offer.dismiss();
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);

        // Once VIP (paid elsewhere), the Mine tab reloads the user and the pickers open.
        long order = me.call("api/pay/order", "itemId", "103", "payType", "0").getAsJsonObject().get("orderNum").getAsLong();
        assertTrue(BackendServer.markOrderPaid(order));
        // Switching to the Mine tab and back reloads the user, now VIP.
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.ll_tab1);
        Host.click(home, R.id.img_pick);
        pick = (PickActivity) Host.next();
        Host.click(pick, R.id.ll_house);
        // Turns the one wheel by one item, then confirms.
        HomeFlow.pick(1);
        assertEquals("已购买", HomeFlow.text(pick, R.id.tv_house));
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        assertEquals("有房", HomeFlow.frontName(home));
        // Only the woman with houseType "1" shows; the next tap keeps her in front.
        assertEquals("有房", HomeFlow.tapCard(home, R.id.tv_next));
        // The stored filter holds house state 1.
        assertEquals(1, UserUtil.screenVo().getHouseState());

        // Reopened, the house picker stands on the stored choice: confirming without turning keeps it.
        Host.click(home, R.id.img_pick);
        pick = (PickActivity) Host.next();
        Host.click(pick, R.id.ll_house);
        // No steps: only confirm, so the wheel's starting position decides the result.
        HomeFlow.pick();
        assertEquals("已购买", HomeFlow.text(pick, R.id.tv_house));
        Host.click(pick, R.id.tv_save);
        HomeFlow.returnResult(home, pick);
        assertEquals(1, UserUtil.screenVo().getHouseState());
    }

    @Test
    public void pushAndBadgeStandInsLetTheStartRunOnBrandedPhones() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // Manufacturer and brand are set to different makers.
        ShadowBuild.setBrand("Xiaomi");
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        HomeActivity home = HomeFlow.login("13800000001");
        // The IM login user is "u" followed by the member id.
        assertEquals("u" + me.id, TIMManager.getInstance().getLoginUser());
        assertTrue(!home.isFinishing());
        Intent badge = null;
        // Drains every service the app started and keeps the last BadgeIntentService intent.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (BadgeIntentService.class.getName().equals(i.getComponent().getClassName())) badge = i;
        }
        // The badge count equals the one unread message from registration.
        assertEquals(1, badge.getIntExtra("badgeCount", 0));
    }

    /** A small PNG of one colour. */
    static byte[] png(int color) {
        // A 60×60 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Puts a file on the stand-in through the app's upload path; its URL. */
    static String upload(byte[] data) throws Exception {
        // The file field is named app.apk with a binary type whatever the bytes are; the PNGs
        // above go through the same path.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "9")
                .addFormDataPart("file", "app.apk", RequestBody.create(MediaType.parse("application/octet-stream"), data)).build();
        // The same server address the app uses, from Constant.PROXY_SERVER_URL.
        Request request = new Request.Builder().url(Constant.PROXY_SERVER_URL + "/api/files/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The URL is the first element of the result array; try-with-resources closes the
            // response.
            return new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonArray("result").get(0).getAsString();
        }
    }
}
