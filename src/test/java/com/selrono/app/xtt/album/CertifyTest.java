/*
 * Drives the certification hub and its house, car, face and education screens under Robolectric
 * against BackendServer, then checks both what the screens show and what the server reports
 * through api/user/auth/state. Each test logs in a new member with its own phone number and
 * reaches the hub through openHub. It then either answers the picker, camera or region wheels and
 * submits, or shows that submitting stays off. The tests expect a state of 0 before any submission
 * and 2 after one, and they expect the hub to show its in-review label again once it resumes.
 */
package com.selrono.app.xtt.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.CarCertifyActivity;
import com.selrono.app.xtt.activity.CertifyActivity;
import com.selrono.app.xtt.activity.EducationCertifyActivity;
import com.selrono.app.xtt.activity.HouseCertifyActivity;
import com.selrono.app.xtt.home.HomeFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.selrono.app.xtt.album.AlbumFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The certification hub (/app/certify), house (/app/housecertify), car (/app/carcertify), face
 * (/app/prefaceauth, /app/facecertify) and education (/app/educationcertify) certification.
 */
@RunWith(AppRunner.class)
public class CertifyTest {

    /**
     * Runs before every test, so each member and certification starts from the server's reset
     * state; start comes first so that reset has a running server.
     */
    @Before
    public void server() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Mine tab, the certification hub. */
    private static Activity openHub(Activity home) throws Exception {
        // The third tab holds the certification row; Host.next returns the activity that the click
        // started.
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.ll_certify);
        Activity hub = Host.next();
        assertTrue(hub instanceof CertifyActivity);
        return hub;
    }

    /** What the stand-in holds on the member's certification. */
    private static JsonObject authState() throws Exception {
        // Both userId and toUserId are the member, so the state read back is his own.
        String me = String.valueOf(AlbumFlow.userId);
        return AlbumFlow.api("api/user/auth/state", "userId", me, "toUserId", me).getAsJsonObject();
    }

    /** A certification of this type the member sent earlier (type 1 house, 2 car), now in review. */
    private static void submitted(int type, String remark) throws Exception {
        String me = String.valueOf(AlbumFlow.userId);
        // The photo is uploaded first, so authUrl is the URL the upload returned; the remark
        // carries the region as comma-separated names.
        AlbumFlow.api("api/user/auth", "userId", me, "authType", String.valueOf(type),
                "authUrl", AlbumFlow.upload(AlbumFlow.image("paper", 0x607D8B)), "remark", remark);
    }

    @Test
    public void hubShowsEachStateFromTheStandInAndOpensOnlyWhatIsNotUnderReview() throws Exception {
        Activity home = AlbumFlow.login("13800000021");
        // Submitted before the hub opens, so the hub loads with the house row already in review on
        // its first display.
        submitted(1, "北京市,北京市,朝阳区");
        Activity hub = openHub(home);
        assertEquals("认证中心", text(hub, R.id.tv_title));
        // All four rows must show, whatever their state.
        for (int row : new int[]{R.id.rl_certify0, R.id.rl_certify1, R.id.rl_certify2, R.id.rl_certify3}) {
            assertEquals(View.VISIBLE, hub.findViewById(row).getVisibility());
        }
        // Labels map to rows as 1 face, 2 house, 3 car, 4 education; only house, submitted above,
        // shows the in-review label.
        assertEquals("去认证", text(hub, R.id.tv_certify1));
        assertEquals("认证中", text(hub, R.id.tv_certify2));
        assertEquals("去认证", text(hub, R.id.tv_certify3));
        assertEquals("去认证", text(hub, R.id.tv_certify4));

        Host.click(hub, R.id.tv_certify2);
        // A row in review starts no activity, so the queue of started intents stays empty.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Host.click(hub, R.id.tv_certify3);
        assertTrue(Host.next() instanceof CarCertifyActivity);
    }

    @Test
    public void houseCertificationSendsThePhotoWithTheRegionAndIsThenUnderReview() throws Exception {
        // A member working outside the first province of the region list (Shanghai, Pudong).
        Activity hub = openHub(AlbumFlow.login(new String[]{"310000", "310100", "310115"}, "13800000022"));
        Host.click(hub, R.id.tv_certify2);
        Activity house = Host.next();
        assertTrue(house instanceof HouseCertifyActivity);
        assertEquals("房产认证", text(house, R.id.tv_title));
        // The first fill joins the names with single spaces; a picker choice uses two spaces, as
        // the assertion further down expects.
        assertEquals("上海市 上海市 浦东新区", text(house, R.id.tv_location));

        // The region is known from the work place, the photo is not: submitting stays off.
        assertFalse(house.findViewById(R.id.tv_commit).isEnabled());
        // touch is used rather than performClick because a disabled view ignores the touch; the
        // screen stays open and the server still holds state 0.
        AlbumFlow.touch(house.findViewById(R.id.tv_commit));
        assertFalse(house.isFinishing());
        assertEquals(0, authState().get("houseState").getAsInt());

        // The example area opens a choice dialog; its album option starts the GET_CONTENT picker
        // that pick answers.
        AlbumFlow.tap(house, R.id.ll_example);
        AlbumFlow.clickInDialog("从相册中选择");
        AlbumFlow.pick(house, AlbumFlow.image("deed", 0x8E24AA));
        // After a pick, the preview replaces the example area.
        assertEquals(View.VISIBLE, house.findViewById(R.id.img_content).getVisibility());
        assertEquals(View.GONE, house.findViewById(R.id.ll_example).getVisibility());
        Host.click(house, R.id.ll_address);
        // The picker opens on the work place (上海市 上海市 浦东新区): a notch on each wheel is 广东省 深圳市 南山区.
        HomeFlow.pick(1, 1, 1);
        assertEquals("广东省  深圳市  南山区", text(house, R.id.tv_location));
        // Submitting turns on only once both a photo and a region are set.
        assertTrue(house.findViewById(R.id.tv_commit).isEnabled());
        AlbumFlow.touch(house.findViewById(R.id.tv_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(house.isFinishing());
        assertEquals(2, authState().get("houseState").getAsInt());
        // houseCity holds the city of the picked region, not its province.
        assertEquals("深圳市", authState().get("houseCity").getAsString());

        // Resuming the hub must refresh its house label from the server.
        AlbumFlow.backTo(hub);
        assertEquals("认证中", text(hub, R.id.tv_certify2));
    }

    @Test
    public void houseCertificationKeepsTheWorkPlaceWhenTheRegionPickerIsClosedWithoutAChoice() throws Exception {
        Activity hub = openHub(AlbumFlow.login(new String[]{"310000", "310100", "310115"}, "13800000026"));
        Host.click(hub, R.id.tv_certify2);
        Activity house = Host.next();
        // The picker is opened on the work place and closed with its cancel button: nothing was chosen.
        Host.click(house, R.id.ll_address);
        // The text keeps single spaces, so no picker result was written back.
        HomeFlow.cancelPicker();
        assertEquals("上海市 上海市 浦东新区", text(house, R.id.tv_location));
        AlbumFlow.tap(house, R.id.ll_example);
        AlbumFlow.clickInDialog("从相册中选择");
        AlbumFlow.pick(house, AlbumFlow.image("deed", 0x8E24AA));
        AlbumFlow.touch(house.findViewById(R.id.tv_commit));
        assertTrue(house.isFinishing());
        // The city sent is the work place's, since nothing was chosen.
        assertEquals("上海市", authState().get("houseCity").getAsString());
    }

    @Test
    public void carCertificationPicksABrandFromTheConfigFileAndBothAreThenUnderReviewInTheHub() throws Exception {
        Activity home = AlbumFlow.login("13800000023");
        // House is submitted first so that, after the car, both labels can be checked in review
        // together.
        submitted(1, "北京市,北京市,朝阳区");
        Activity hub = openHub(home);
        Host.click(hub, R.id.tv_certify3);
        Activity car = Host.next();
        assertEquals("车产认证", text(car, R.id.tv_title));

        Host.click(car, R.id.ll_car);
        // Sets the last visible NumberPicker to value 2; the brand expected at that value is the
        // one asserted below.
        AlbumFlow.turnLastWheel(2);
        AlbumFlow.clickInDialog("确定");
        assertEquals("本田", text(car, R.id.tv_car));
        // A brand alone leaves submitting off until a photo is picked.
        assertFalse(car.findViewById(R.id.tv_commit).isEnabled());
        AlbumFlow.tap(car, R.id.ll_example);
        AlbumFlow.clickInDialog("从相册中选择");
        AlbumFlow.pick(car, AlbumFlow.image("license", 0x43A047));
        AlbumFlow.touch(car.findViewById(R.id.tv_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(car.isFinishing());
        assertEquals(2, authState().get("vehicleState").getAsInt());
        assertEquals("本田", authState().get("vehicleBrand").getAsString());

        AlbumFlow.backTo(hub);
        assertEquals("认证中", text(hub, R.id.tv_certify2));
        assertEquals("认证中", text(hub, R.id.tv_certify3));
    }

    @Test
    public void faceCertificationSendsAPortraitOfTheMemberWithALivePhotoAndIsThenUnderReview() throws Exception {
        Activity hub = openHub(AlbumFlow.login("13800000024"));
        // The camera permission is granted up front, since the face screen later starts the
        // camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.click(hub, R.id.rl_certify0);
        Activity pre = Host.next();
        assertEquals("人脸认证", text(pre, R.id.tv_title));
        // Recognition stays off until a portrait is picked.
        assertFalse(pre.findViewById(R.id.tv_face_recognition).isEnabled());
        AlbumFlow.tap(pre, R.id.iv_face);
        AlbumFlow.clickInDialog("选择本地照片");
        AlbumFlow.pick(pre, AlbumFlow.image("portrait", 0xF06292));
        AlbumFlow.touch(pre.findViewById(R.id.tv_face_recognition));
        // The intent is taken and launched by hand so that its result can be routed back to this
        // screen later.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity face = Host.launch(started);
        // The default of true means this passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra("register", true));

        AlbumFlow.tap(face, R.id.ll_example);
        // Answers the camera intent with a 96 by 128 bitmap in "data".
        AlbumFlow.shoot(face, 0xFFCC80);
        AlbumFlow.touch(face.findViewById(R.id.tv_commit));
        assertTrue(face.isFinishing());
        assertEquals(2, authState().get("faceState").getAsInt());
        // Hands the face screen's result code and intent back to the portrait screen for the
        // started intent; the portrait screen must then finish.
        AlbumFlow.returnResult(face, pre, started);
        assertTrue(pre.isFinishing());

        AlbumFlow.backTo(hub);
        // Label 1 is the face row.
        assertEquals("认证中", text(hub, R.id.tv_certify1));
    }

    @Test
    public void educationCertificationSendsOnePhotoAndIsThenUnderReview() throws Exception {
        Activity hub = openHub(AlbumFlow.login("13800000025"));
        Host.click(hub, R.id.tv_certify4);
        Activity education = Host.next();
        assertTrue(education instanceof EducationCertifyActivity);
        assertEquals("学历认证", text(education, R.id.tv_title));

        // No photo yet: submitting stays off.
        AlbumFlow.touch(education.findViewById(R.id.tv_commit));
        // With no photo, the touch must neither submit nor close the screen.
        assertFalse(education.isFinishing());
        AlbumFlow.tap(education, R.id.ll_example);
        AlbumFlow.clickInDialog("从相册中选择");
        AlbumFlow.pick(education, AlbumFlow.image("diploma", 0x3949AB));
        AlbumFlow.touch(education.findViewById(R.id.tv_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(education.isFinishing());
        assertEquals(2, authState().get("educationState").getAsInt());

        AlbumFlow.backTo(hub);
        assertEquals("认证中", text(hub, R.id.tv_certify4));
    }
}
