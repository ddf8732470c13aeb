/*
 * Robolectric tests of the Mine tab and the profile editor on a 360×640 dp screen, driven from
 * login against BackendServer. Before each test the server is started and reset, the process state
 * is cleared, and storage permission is granted. Each test registers a member with chosen fields
 * and usually opens Edit profile through editProfile, which also stores the HomeActivity in home
 * for later Mine checks. Editor screens are reached with next, filled with type, and handed back
 * with HomeFlow.returnResult or leave. Pickers are answered with HomeFlow.pick in the order the
 * editor offers them. Results are checked on screen and in the member detail the backend returns.
 */
package com.selrono.app.xtt.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.CertifyActivity;
import com.selrono.app.xtt.activity.EditAlbumActivity;
import com.selrono.app.xtt.activity.EditCompanyActivity;
import com.selrono.app.xtt.activity.EditHeightActivity;
import com.selrono.app.xtt.activity.EditInfoActivity;
import com.selrono.app.xtt.activity.EditIntroActivity;
import com.selrono.app.xtt.activity.EditNameActivity;
import com.selrono.app.xtt.activity.EditSchoolActivity;
import com.selrono.app.xtt.activity.EditWechatActivity;
import com.selrono.app.xtt.activity.FeedBackActivity;
import com.selrono.app.xtt.activity.HobbyListActivity;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.LoginActivity;
import com.selrono.app.xtt.activity.ManagerActivity;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.activity.SettingActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.activity.VipCenterActivity;
import com.selrono.app.xtt.fragment.EditInfoOplikeFragment;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.home.HomeFlow;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.alibaba.android.arouter.launcher.ARouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine tab and profile editing from the app's start, against the backend stand-in. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileTest {

    /**
     * The screens.dir system property sets the base folder, with target/screens as the default.
     * Images go into its profile subfolder.
     */
    static final File SCREENS = new File(System.getProperty("screens.dir", "target/screens"), "profile");

    @Before
    public void server() throws Exception {
        // The server is started before it is reset, so each test begins with empty backend data.
        BackendServer.start();
        BackendServer.reset();
        HomeFlow.freshProcess();
        // The user let the app use storage (the region, school and job lists are files it keeps).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Set by editProfile or directly by a test. mine() reads through it, so it must be set before
     * mine() is called.
     */
    private HomeActivity home;

    /** Logs in and opens Edit profile from the Mine tab. */
    EditInfoActivity editProfile(String phone) throws Exception {
        home = HomeFlow.login(phone);
        // Tab 3 is the Mine tab. Host.next returns the activity the rl_info click started, and the
        // cast fails if it is not the editor.
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.rl_info);
        return (EditInfoActivity) Host.next();
    }

    /** The Mine tab's view. */
    View mine() {
        return HomeFlow.fragment(home, MineFragment.class).getView();
    }

    /** Types into the editor's text field. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The editor screen the app opened next (by a tap or by the guided walk), of this type. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Activity next = Host.next();
        // A null activity is mapped to a null class, so a missing screen fails this assert naming
        // the expected type instead of throwing a NullPointerException. The cast only runs after
        // the check.
        assertEquals(type, next == null ? null : next.getClass());
        return type.cast(next);
    }

    @Test
    public void mineShowsTheMemberAndOpensItsEntries() throws Exception {
        BackendServer.setHasSwitch(true);
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        // Two orders, items 103 and 201, are placed with payType 0, and each order number must be
        // marked paid. The Mine tab then shows 剩余1次服务 on tv_tag6.
        for (String item : new String[]{"103", "201"}) {
            assertTrue(BackendServer.markOrderPaid(me.call("api/pay/order", "itemId", item, "payType", "0")
                    .getAsJsonObject().get("orderNum").getAsLong()));
        }
        home = HomeFlow.login("13800000001");
        Host.click(home, R.id.ll_tab3);
        Host.save(home, new File(SCREENS, "mine.png"));
        JsonObject detail = me.detail();
        View mine = mine();
        assertEquals("小明", HomeFlow.text(mine, R.id.tv_name));
        // The expected text uses the app's own StringUtil.getVipEndTime on the backend's
        // vipEndTime, so the check follows whatever format that method produces.
        assertEquals(StringUtil.getVipEndTime(detail.getAsJsonObject("user").get("vipEndTime").getAsLong()), HomeFlow.text(mine, R.id.tv_vip));
        // infoRate is a fraction. It is multiplied by 100 and truncated by the int cast, so 0.456
        // gives 已完成45%.
        assertEquals("已完成" + (int) (detail.getAsJsonObject("userStats").get("infoRate").getAsFloat() * 100) + "%",
                HomeFlow.text(mine, R.id.tv_ratio));
        assertEquals("剩余1次服务", HomeFlow.text(mine, R.id.tv_tag6));
        assertEquals("待完成", HomeFlow.text(mine, R.id.tv_certified));

        // Each entry opens its screen.
        Object[][] entries = {{R.id.img_setting, SettingActivity.class}, {R.id.ll_certify, CertifyActivity.class},
                {R.id.ll_vip, VipCenterActivity.class}, {R.id.ll_manager, ManagerActivity.class},
                {R.id.rl_info, EditInfoActivity.class}, {R.id.ll_consummate, EditInfoActivity.class},
                {R.id.ll_help, FeedBackActivity.class}, {R.id.img_head, UserInfoDetailActivity.class}};
        // getNextStartedActivity removes one started intent from the queue for each click. If a
        // click started no activity or several, the later entries would be checked against the
        // wrong intent.
        for (Object[] entry : entries) {
            Host.click(home, (Integer) entry[0]);
            Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
        // Sharing needs WeChat, which this phone does not have.
        Host.click(home, R.id.ll_share);
        assertEquals("未安装微信客户端,无法分享", HomeFlow.toast());
    }

    @Test
    public void aGuestsMineTabOffersLoginAndRegister() throws Exception {
        // The launcher screen is launched, and Host.next takes the screen it opens next.
        Activity entry = Host.launch(LoginFlow.launcher());
        entry = Host.next();
        // The guest entry (see HomeTest): "I am a woman", then Home.
        ARouter.getInstance().build("/app/splansh").navigation(entry);
        Activity sexes = Host.next();
        Host.click(sexes, R.id.tv_woman1);
        Host.click(sexes, R.id.tv_confirm);
        home = (HomeActivity) Host.next();
        Host.click(home, R.id.ll_tab3);
        View mine = mine();
        // For a guest, the member header ll_top is hidden, the ll_top2 header is shown and the
        // completion row is gone.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_top2).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_consummate).getVisibility());
        mine.findViewById(R.id.ll_vip).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_register).performClick();
        // Register without the agreement box ticked only shows a toast. The RegisterActivity start
        // is checked after the box is ticked.
        assertEquals("请同意协议", HomeFlow.toast());
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Pending work runs before the login sheet is opened from tv_login.
        Host.settle();
        mine.findViewById(R.id.tv_login).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileRowsShowValuesOrPromptsAndTheWalkGoesToTheNextEmptyField() throws Exception {
        HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176", "educationType", "2",
                "sign", "你好", "maritalType", "1", "workProCode", "110000", "workCityCode", "110100", "workAreaCode", "110105");
        EditInfoActivity edit = editProfile("13800000001");
        Object[][] rows = {{R.id.tv_name, "小明"}, {R.id.tv_height, "176cm"}, {R.id.tv_intro, "你好"},
                {R.id.tv_birth, "1990-05-01"}, {R.id.tv_workaddress, "北京市·朝阳区"}, {R.id.tv_education, "大专"},
                {R.id.tv_marriage, "未婚"}, {R.id.tv_shape, "请填写体型"}, {R.id.tv_wechat, "请填写微信号"},
                {R.id.tv_homeaddress, "请填写籍贯"}, {R.id.tv_kid, "请填写是否有小孩"}, {R.id.tv_pet, "请填写宠物类型"},
                {R.id.tv_album, "上传几张你的优质照片"}, {R.id.tv_hobby, "我的爱好"}};
        // Each row must match exactly, whether it shows a stored value or the prompt for an empty
        // field.
        for (Object[] row : rows) assertEquals(row[1], HomeFlow.text(edit, (Integer) row[0]));
        // 大专 has no school row.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_school).getVisibility());

        // Marriage changed; the walk skips to the next empty field (children) and offers it.
        Host.click(edit, R.id.ll_marrige);
        // pick(1) sets marriage to 离异. The walk then opens the kid picker, answered with pick(0).
        // Cancelling the next picker ends the walk, so the plan-to-marry row keeps its prompt.
        HomeFlow.pick(1);
        assertEquals("离异", HomeFlow.text(edit, R.id.tv_marriage));
        HomeFlow.pick(0);
        assertEquals("有孩子", HomeFlow.text(edit, R.id.tv_kid));
        HomeFlow.cancelPicker();
        assertEquals("请填写计划结婚时间", HomeFlow.text(edit, R.id.tv_marrytime));

        // The tabs switch between the person and the partner pages.
        title(edit, "择偶").performClick();
        // settle lets the ViewPager switch pages before currentItem is read.
        Host.settle();
        assertEquals(1, ((ViewPager) edit.findViewById(R.id.view_pager)).getCurrentItem());
        title(edit, "个人").performClick();
        Host.settle();
        assertEquals(0, ((ViewPager) edit.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void textFieldsRegionsSchoolAndJobThroughTheirScreensAlongTheGuidedWalk() throws Exception {
        // educationType 3 is 本科. Intro, WeChat and both regions stay empty, so the walk visits
        // each of them after the name.
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176", "educationType", "3");
        EditInfoActivity edit = editProfile("13800000001");
        assertEquals("请填写个人介绍", HomeFlow.text(edit, R.id.tv_intro));
        assertEquals("请填写工作地址", HomeFlow.text(edit, R.id.tv_workaddress));

        // Name: at most 12 characters, not empty.
        Host.click(edit, R.id.ll_name);
        EditNameActivity name = next(EditNameActivity.class);
        // An empty name is refused with a toast, and the screen stays open for the next try.
        type(name, R.id.edt_content, "");
        Host.click(name, R.id.tv_right);
        assertEquals("请输入昵称", HomeFlow.toast());
        // Thirteen characters are typed. The field keeps the first 12 and shows the length toast.
        type(name, R.id.edt_content, "一二三四五六七八九十壹贰叁");
        assertEquals("一二三四五六七八九十壹贰", HomeFlow.text(name, R.id.edt_content));
        assertEquals("请勿超过12个字", HomeFlow.toast());
        type(name, R.id.edt_content, "明明白白");
        Host.click(name, R.id.tv_right);
        // returnResult hands the name screen's result to the editor, which saves it and opens the
        // next empty field. next() then expects the intro screen.
        HomeFlow.returnResult(edit, name);

        // The walk goes on to the next empty fields: intro, then WeChat (at most 20 characters).
        EditIntroActivity intro = next(EditIntroActivity.class);
        type(intro, R.id.edt_intro, "喜欢爬山，也喜欢安静地看书。");
        Host.click(intro, R.id.tv_right);
        HomeFlow.returnResult(edit, intro);
        EditWechatActivity wechat = next(EditWechatActivity.class);
        // The 22 typed characters are cut to 20, and the 20-character value is what reaches the
        // editor later.
        type(wechat, R.id.edt_wechat, "mingming_1990_abcdefgh");
        assertEquals("mingming_1990_abcdef", HomeFlow.text(wechat, R.id.edt_wechat));
        assertEquals("只能输入20位字符", HomeFlow.toast());
        Host.click(wechat, R.id.tv_right);
        HomeFlow.returnResult(edit, wechat);

        // Birthday is set, so work region and home region come next (province, city, district).
        HomeFlow.pick(2, 1, 1);
        HomeFlow.pick(1, 0, 2);
        // 本科 asks for the undergraduate school: typed, then chosen from the list.
        EditSchoolActivity school = next(EditSchoolActivity.class);
        // ll_1 chooses the undergraduate school. Typing 复旦 filters the list, and settle must run
        // before row 0 exists to be clicked, which gives 复旦大学.
        Host.click(school, R.id.ll_1);
        type(school, R.id.edt_name, "复旦");
        Host.settle();
        RecyclerView schools = school.findViewById(R.id.rlv_school);
        schools.getChildAt(0).performClick();
        Host.click(school, R.id.tv_right);
        HomeFlow.returnResult(edit, school);
        // Occupation (category, job), then company (not empty, at most 20 characters).
        HomeFlow.pick(0, 1);
        EditCompanyActivity company = next(EditCompanyActivity.class);
        Host.click(company, R.id.tv_right);
        assertEquals("请输入公司名称", HomeFlow.toast());
        // Twenty-one characters are typed, one over the limit, which brings the length toast. The
        // later value is short enough to be accepted.
        type(company, R.id.edt_content, "一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("请勿超过20个字", HomeFlow.toast());
        type(company, R.id.edt_content, "星辰科技");
        Host.click(company, R.id.tv_right);
        HomeFlow.returnResult(edit, company);
        // The walk offers the income next; leaving it ends the walk.
        HomeFlow.cancelPicker();

        Host.save(edit, new File(SCREENS, "edit-text.png"));
        assertEquals("明明白白", HomeFlow.text(edit, R.id.tv_name));
        assertEquals("喜欢爬山，也喜欢安静地看书。", HomeFlow.text(edit, R.id.tv_intro));
        assertEquals("mingming_1990_abcdef", HomeFlow.text(edit, R.id.tv_wechat));
        assertEquals("深圳市·福田区", HomeFlow.text(edit, R.id.tv_workaddress));
        assertEquals("上海市·浦东新区", HomeFlow.text(edit, R.id.tv_homeaddress));
        assertEquals("复旦大学", HomeFlow.text(edit, R.id.tv_school));
        assertEquals("产品经理", HomeFlow.text(edit, R.id.tv_work));
        assertEquals("星辰科技", HomeFlow.text(edit, R.id.tv_company));

        // The stand-in holds them; fields no screen sent are as they were.
        JsonObject detail = me.detail().getAsJsonObject("userDetail");
        // The backend stores regions and occupation as comma-joined names. Height and birth date
        // keep their registered values because no screen sent them.
        assertEquals("广东省,深圳市,福田区", detail.get("workAddress").getAsString());
        assertEquals("上海市,上海市,浦东新区", detail.get("nativePlace").getAsString());
        assertEquals("互联网,产品经理", detail.get("occupation").getAsString());
        assertEquals("", detail.get("incomeDesc").getAsString());
        assertEquals(176, me.detail().getAsJsonObject("user").get("height").getAsInt());
        assertEquals("1990-05-01", me.detail().getAsJsonObject("user").get("birthDate").getAsString());
        // Back in Mine, the tab reloads the user from the stand-in and shows the new name.
        edit.finish();
        // Moving to tab 1 and back to tab 3 makes the Mine tab show the name just saved.
        Host.click(home, R.id.ll_tab1);
        Host.click(home, R.id.ll_tab3);
        assertEquals("明明白白", HomeFlow.text(mine(), R.id.tv_name));
    }

    @Test
    public void optionPickersHeightShapeBirthdayAndEducationShowTheirNewValues() throws Exception {
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176", "educationType", "2");
        EditInfoActivity edit = editProfile("13800000001");
        assertEquals("请填写月收入", HomeFlow.text(edit, R.id.tv_salary));

        // From income the walk offers each empty choice in turn, up to the hobbies.
        Host.click(edit, R.id.ll_salary);
        // The nine picks follow the walk's order: income 3, house 0, car 1, marriage 0, kid 1,
        // plan-to-marry 2, smoke 0, drink 1, pet 1. Each is checked against the row text below, in
        // the same order.
        HomeFlow.pick(3);
        HomeFlow.pick(0);
        HomeFlow.pick(1);
        HomeFlow.pick(0);
        HomeFlow.pick(1);
        HomeFlow.pick(2);
        HomeFlow.pick(0);
        HomeFlow.pick(1);
        HomeFlow.pick(1);
        // The walk ends at the hobby list, which is left without saving.
        leave(edit, next(HobbyListActivity.class));
        assertEquals("8000-12000元", HomeFlow.text(edit, R.id.tv_salary));
        assertEquals("已购房", HomeFlow.text(edit, R.id.tv_house));
        assertEquals("未购车", HomeFlow.text(edit, R.id.tv_car));
        assertEquals("未婚", HomeFlow.text(edit, R.id.tv_marriage));
        assertEquals("没有孩子", HomeFlow.text(edit, R.id.tv_kid));
        assertEquals("三年内", HomeFlow.text(edit, R.id.tv_marrytime));
        assertEquals("不抽烟", HomeFlow.text(edit, R.id.tv_smoke));
        assertEquals("偶尔喝酒", HomeFlow.text(edit, R.id.tv_drink));
        assertEquals("有猫", HomeFlow.text(edit, R.id.tv_pet));

        // Height on its own screen; the walk then asks for the shape, then the album.
        Host.click(edit, R.id.ll_height);
        Activity height = next(EditHeightActivity.class);
        RecyclerView heights = height.findViewById(R.id.rlv);
        // Row 4 of the height list gives 180cm. settle runs before the result is handed back.
        heights.getChildAt(4).performClick();
        Host.settle();
        HomeFlow.returnResult(edit, height);
        // The walk offers the shape next, and index 2 is 运动型.
        HomeFlow.pick(2);
        leave(edit, next(EditAlbumActivity.class));
        assertEquals("180cm", HomeFlow.text(edit, R.id.tv_height));
        assertEquals("运动型", HomeFlow.text(edit, R.id.tv_shape));

        // Birthday: two years earlier on the year wheel.
        Host.click(edit, R.id.ll_birth);
        // The offset -2 on the year wheel turns 1990-05-01 into 1988-05-01 and keeps the month and
        // day.
        HomeFlow.pick(-2);
        assertEquals("1988-05-01", HomeFlow.text(edit, R.id.tv_birth));
        // (the walk offers the empty work region next; closing it ends the walk)
        HomeFlow.cancelPicker();
        // The picker opens on the stored 大专; two down, 硕士 brings the school row (and the walk to the school screen).
        Host.click(edit, R.id.ll_education);
        // The picker starts at the stored 大专, and two steps down is 硕士, which shows the school row
        // and opens the school screen.
        HomeFlow.pick(2);
        leave(edit, next(EditSchoolActivity.class));
        assertEquals("硕士", HomeFlow.text(edit, R.id.tv_education));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_school).getVisibility());
        Host.save(edit, new File(SCREENS, "edit-pickers.png"));

        JsonObject detail = me.detail();
        // The indexes picked earlier are stored one higher: income index 3 becomes incomeType 4
        // and pet index 1 becomes petType 2. The name is unchanged because the name screen was
        // never opened.
        assertEquals(4, detail.getAsJsonObject("userDetail").get("incomeType").getAsInt());
        assertEquals(2, detail.getAsJsonObject("userDetail").get("petType").getAsInt());
        assertEquals(180, detail.getAsJsonObject("user").get("height").getAsInt());
        assertEquals("小明", detail.getAsJsonObject("user").get("userName").getAsString());
        // Mine shows the completion the stand-in now works out.
        edit.finish();
        Host.click(home, R.id.ll_tab1);
        Host.click(home, R.id.ll_tab3);
        // The rate comes from the detail fetched before the tab switch. It must exceed one half
        // and match the Mine row after truncation.
        float rate = detail.getAsJsonObject("userStats").get("infoRate").getAsFloat();
        assertTrue(rate > 0.5f);
        assertEquals("已完成" + (int) (rate * 100) + "%", HomeFlow.text(mine(), R.id.tv_ratio));
    }

    @Test
    public void theAvatarIsPickedUploadedAndShownInEditProfileAndMine() throws Exception {
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        EditInfoActivity edit = editProfile("13800000001");
        Host.click(edit, R.id.ll_head);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("修改头像", ((TextView) chooser.findViewById(R.id.tv_title)).getText().toString());
        chooser.findViewById(R.id.tv_local_photo).performClick();
        Intent picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The system picker hands back a photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // An 80×80 bitmap filled with one colour is written as a PNG to the cache folder and
        // returned as the picker's result through a file Uri.
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff00bcd4);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait ends once the user held by UserUtil has a face path containing /files/t1_. The
        // backend's face field must then equal the same path.
        HomeFlow.await(() -> UserUtil.user().getUser().getFace().contains("/files/t1_"));
        Host.settle();
        assertEquals(UserUtil.user().getUser().getFace(), me.detail().getAsJsonObject("user").get("face").getAsString());
        // The latest dialog is dismissed before the avatar's drawable is checked.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(((ImageView) edit.findViewById(R.id.img_head)).getDrawable() instanceof BitmapDrawable);
        edit.finish();
        Host.click(home, R.id.ll_tab1);
        Host.click(home, R.id.ll_tab3);
        assertTrue(((ImageView) mine().findViewById(R.id.img_head)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCustomHobbyIsAddedOnceSelectedAndSaved() throws Exception {
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        EditInfoActivity edit = editProfile("13800000001");
        assertEquals("我的爱好", HomeFlow.text(edit, R.id.tv_hobby));
        Host.click(edit, R.id.ll_hobby);
        HobbyListActivity list = next(HobbyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv);
        // Row 0 adds a custom one: not empty, at most 10 characters, once.
        rows.getChildAt(0).performClick();
        Activity add = Host.next();
        Host.click(add, R.id.tv_right);
        assertEquals("请输入内容", HomeFlow.toast());
        type(add, R.id.edt_content, "攀岩攀岩攀岩攀岩攀岩攀");
        assertEquals("请勿超过10个字", HomeFlow.toast());
        type(add, R.id.edt_content, "攀岩");
        Host.click(add, R.id.tv_right);
        HomeFlow.returnResult(list, add);
        assertEquals("攀岩", HomeFlow.text(rows.getChildAt(1), R.id.tv_name));
        // Adding 攀岩 a second time only shows the duplicate toast. The item count of 8 shows no
        // second copy was added.
        rows.getChildAt(0).performClick();
        add = Host.next();
        type(add, R.id.edt_content, "攀岩");
        Host.click(add, R.id.tv_right);
        assertEquals("该标签已存在,无需重新定义", HomeFlow.toast());
        HomeFlow.returnResult(list, add);
        assertEquals(8, rows.getAdapter().getItemCount());
        // The new one comes selected; pick 旅行 too, and save.
        assertEquals("旅行", HomeFlow.text(rows.getChildAt(2), R.id.tv_name));
        // Row 2 is 旅行. The new custom hobby is already selected, so saving sends both tags.
        rows.getChildAt(2).performClick();
        Host.click(list, R.id.tv_right);
        HomeFlow.returnResult(edit, list);
        // After the save, the walk opens another hobby list, which is left unsaved. The editor
        // joins the tags with a space, and the backend's hobbyList begins with 旅行.
        leave(edit, next(HobbyListActivity.class));
        assertEquals("旅行 攀岩", HomeFlow.text(edit, R.id.tv_hobby));
        assertEquals("旅行", me.detail().getAsJsonObject("userDetail").getAsJsonArray("hobbyList").get(0).getAsString());
    }

    @Test
    public void partnerPreferencesAlongTheirWalkAndOnlyTheSentOneChangesEachTime() throws Exception {
        HomeFlow.Member me = HomeFlow.register("13800000001", 1, "小明", "1990-05-01", "height", "176");
        EditInfoActivity edit = editProfile("13800000001");
        title(edit, "择偶").performClick();
        Host.settle();
        View oplike = HomeFlow.fragment(edit, EditInfoOplikeFragment.class).getView();
        // The partner income row shows an empty string rather than a prompt text.
        assertEquals("", HomeFlow.text(oplike, R.id.tv_salary));

        // Age 20-40 moved to 25-35, then the walk offers each unset preference in turn.
        oplike.findViewById(R.id.ll_age).performClick();
        Dialog age = ShadowDialog.getLatestDialog();
        // Going by the assertion that follows, these two drags move the age bar, ranging 20 to 60,
        // from 20–40 to 25–35.
        HomeFlow.drag(age.findViewById(R.id.rbv_age), 20, 60, 20, 25);
        HomeFlow.drag(age.findViewById(R.id.rbv_age), 20, 60, 40, 35);
        assertEquals("年龄在 25岁 - 35岁 之间", ((TextView) age.findViewById(R.id.tv_age)).getText().toString());
        age.findViewById(R.id.tv_save).performClick();
        Host.settle();
        assertEquals("25岁 - 35岁", HomeFlow.text(oplike, R.id.tv_age));
        // The height range sent next leaves the age range (sent as -1) as it was.
        Dialog height = ShadowDialog.getLatestDialog();
        HomeFlow.drag(height.findViewById(R.id.rbv_height), 140, 219, 150, 160);
        HomeFlow.drag(height.findViewById(R.id.rbv_height), 140, 219, 200, 175);
        height.findViewById(R.id.tv_save).performClick();
        Host.settle();
        // Age stays at 25–35 although the height save sends -1 for age. incomeType is -1 because
        // no income has been sent yet.
        JsonObject like = me.detail().getAsJsonObject("likeStandard");
        assertEquals(25, like.get("minAge").getAsInt());
        assertEquals(35, like.get("maxAge").getAsInt());
        assertEquals(160, like.get("minHeight").getAsInt());
        assertEquals(175, like.get("maxHeight").getAsInt());
        assertEquals(-1, like.get("incomeType").getAsInt());

        // The eight picks follow the walk: income 4 (8000-12000元), education 3 (本科), work region
        // 3,2 (广东省,深圳市), home region 0 (不限), marriage 1 (未婚), kid 2 (没有), smoke 2 (不抽烟), drink 0
        // (不限).
        HomeFlow.pick(4);
        HomeFlow.pick(3);
        HomeFlow.pick(3, 2);
        HomeFlow.pick(0);
        HomeFlow.pick(1);
        HomeFlow.pick(2);
        HomeFlow.pick(2);
        HomeFlow.pick(0);
        Host.save(edit, new File(SCREENS, "partner.png"));
        assertEquals("160cm-175cm", HomeFlow.text(oplike, R.id.tv_height));
        assertEquals("8000-12000元", HomeFlow.text(oplike, R.id.tv_salary));
        assertEquals("本科", HomeFlow.text(oplike, R.id.tv_education));
        assertEquals("广东省,深圳市", HomeFlow.text(oplike, R.id.tv_worklocation));
        assertEquals("不限", HomeFlow.text(oplike, R.id.tv_homelocation));
        assertEquals("未婚", HomeFlow.text(oplike, R.id.tv_marry));
        assertEquals("没有", HomeFlow.text(oplike, R.id.tv_kid));
        assertEquals("不抽烟", HomeFlow.text(oplike, R.id.tv_smoke));
        assertEquals("不限", HomeFlow.text(oplike, R.id.tv_drink));
        // Unlike the own-profile pickers, the partner states are stored at the index picked: smoke
        // 2 stays smokeState 2 and drink 0 stays alcoholState 0. workAreaCode stays -1.
        like = me.detail().getAsJsonObject("likeStandard");
        assertEquals(25, like.get("minAge").getAsInt());
        assertEquals(2, like.get("smokeState").getAsInt());
        assertEquals(0, like.get("alcoholState").getAsInt());
        assertEquals(-1, like.get("workAreaCode").getAsInt());
    }

    /** The tab title with this text in Edit profile's MagicIndicator. */
    static View title(Activity edit, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text matches. A pager title view, or a view
        // inside a LinearLayout, is preferred. Otherwise the first match is returned, and an empty
        // result throws IndexOutOfBoundsException.
        edit.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof IPagerTitleView || v.getParent() instanceof LinearLayout) return v;
        return found.get(0);
    }

    /** Leaves a screen without saving (back), as the caller then sees it. */
    static void leave(Activity caller, Activity screen) throws Exception {
        // The screen is finished before returnResult, so the caller gets whatever result the
        // screen holds without its save button having been pressed.
        screen.finish();
        HomeFlow.returnResult(caller, screen);
    }
}
