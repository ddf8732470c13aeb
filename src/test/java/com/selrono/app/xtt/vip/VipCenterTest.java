/*
 * Robolectric tests of the VIP centre screen, opened either from the Mine tab or by an ARouter
 * route with the show flag. The first test checks the screen for a non-member and then pays with
 * both methods. Each confirm creates an order on BackendServer, neither payment completes, and the
 * member becomes VIP only once the server marks an order paid. vip() is shared with VipDialogTest
 * to read the VIP flag from the user detail API.
 */
package com.selrono.app.xtt.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.VipCenterActivity;
import com.selrono.app.xtt.album.AlbumFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;

import static com.selrono.app.xtt.album.AlbumFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP centre (/app/vipcenter): the member, the privileges, the plans and paying for one. */
@RunWith(AppRunner.class)
public class VipCenterTest {

    @Before
    public void server() {
        // Each test starts with a running server and empty state.
        BackendServer.start();
        BackendServer.reset();
    }

    /** Whether the stand-in counts the member as VIP. */
    static int vip() throws Exception {
        // Asks for the member's own detail, with userId and toUserId both set to the logged-in id,
        // and returns the user's vip field. The tests expect 0 or 1.
        String me = String.valueOf(AlbumFlow.userId);
        return AlbumFlow.api("api/user/detail", "userId", me, "toUserId", me).getAsJsonObject()
                .getAsJsonObject("user").get("vip").getAsInt();
    }

    @Test
    public void theCentreListsThePlansAndEachPayPathEndsUnpaidWithTheMemberNotVip() throws Exception {
        Activity home = AlbumFlow.login("13800000031");
        Host.click(home, R.id.ll_tab3);
        Host.click(home, R.id.ll_vip);
        Activity centre = Host.next();
        assertTrue(centre instanceof VipCenterActivity);
        assertEquals("周明", text(centre, R.id.tv_name));
        assertEquals("成为会员  即可享受九大特权", text(centre, R.id.tv_vip_tag));
        // For a non-member the VIP badge is hidden, and the right-side button stays hidden outside
        // show mode.
        assertEquals(View.GONE, centre.findViewById(R.id.img_vip).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.tv_right).getVisibility());
        assertEquals(9, ((ViewPager) centre.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The number and unit views are joined before comparing. The per-month figures match price
        // over months, for example 298.0 / 12 = 24.83 and 128.0 / 3 = 42.67.
        assertEquals(Arrays.asList("12个月", "￥24.83/月", "￥298.0", "3个月", "￥42.67/月", "￥128.0", "1个月", "￥58.0/月"),
                Arrays.asList(text(centre, R.id.tv_year1) + text(centre, R.id.tv_year_unit), text(centre, R.id.tv_year2),
                        text(centre, R.id.tv_year3), text(centre, R.id.tv_3month1) + text(centre, R.id.tv_3month_unit),
                        text(centre, R.id.tv_3month2), text(centre, R.id.tv_3month3),
                        text(centre, R.id.tv_month1) + text(centre, R.id.tv_month_unit), text(centre, R.id.tv_month2)));

        // Alipay, the year plan (chosen at first): the wallet stand-in answers unpaid.
        AlbumFlow.tap(centre, R.id.ll_ali);
        Host.click(centre, R.id.tv_confirm);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // WeChat, the month plan: WeChat is not installed here.
        AlbumFlow.tap(centre, R.id.ll_wechat);
        AlbumFlow.tap(centre, R.id.ll_month);
        Host.click(centre, R.id.tv_confirm);
        assertEquals("检查是否安装/更新微信客户端", ShadowToast.getTextOfLatestToast());
        // Order numbers are taken in creation order, so the first one is the Alipay year order.
        ArrayList<Long> orders = new ArrayList<>(BackendServer.orders(AlbumFlow.userId).keySet());
        // Both attempts leave an unpaid order: the year plan by Alipay with payType 0, and the
        // month plan by WeChat with payType 1. The WeChat order exists even though WeChat could
        // not be opened.
        assertEquals(Arrays.asList("item=101 payType=0 paid=false", "item=103 payType=1 paid=false"),
                new ArrayList<>(BackendServer.orders(AlbumFlow.userId).values()));
        assertEquals(0, vip());
        assertEquals("成为会员  即可享受九大特权", text(centre, R.id.tv_vip_tag));

        // Only a paid order makes a member: once the provider confirms the first one, the centre
        // shows the member after its next refresh (it refreshes after every Alipay answer).
        BackendServer.markOrderPaid(orders.get(0));
        AlbumFlow.tap(centre, R.id.ll_ali);
        Host.click(centre, R.id.tv_confirm);
        // The new Alipay attempt still fails, but the refresh after it sees the paid first order.
        // The tag becomes an expiry line and the badge appears.
        assertEquals(1, vip());
        assertTrue(text(centre, R.id.tv_vip_tag), text(centre, R.id.tv_vip_tag).startsWith("到期时间:"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.img_vip).getVisibility());
    }

    @Test
    public void inShowModeTheCentreOffersASkipThatGoesHome() throws Exception {
        Activity home = AlbumFlow.login("13800000032");
        // The member step after registration opens the centre so (RegisterActivity.goVip).
        ARouter.getInstance().build("/app/vipcenter").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withBoolean("show", true).navigation(home);
        Activity centre = Host.next();
        // With show set to true, the right-side button appears and reads as a skip.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_right).getVisibility());
        assertEquals("跳过", text(centre, R.id.tv_right));
        Host.click(centre, R.id.tv_right);
        // Skipping finishes the centre and starts HomeActivity.
        assertTrue(centre.isFinishing());
        assertTrue(Host.next() instanceof HomeActivity);
    }
}
