/*
 * Robolectric tests of the VIP dialogs that gated screens open for a non-member, with
 * BackendServer's switch turned on before each test. openedBy taps a view and waits for a dialog
 * that contains the privilege pager. orders() lists the member's orders as BackendServer formats
 * them. Each test ends by checking for exactly one unpaid order and a member who is still not VIP.
 */
package com.selrono.app.xtt.vip;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.PickActivity;
import com.selrono.app.xtt.album.AlbumFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static com.selrono.app.xtt.album.AlbumFlow.click;
import static com.selrono.app.xtt.album.AlbumFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The VIP dialogs the VIP-gated screens open (VipDialog in home's tabs, ActivityVipDialog in screens). */
@RunWith(AppRunner.class)
public class VipDialogTest {

    @Before
    public void server() {
        BackendServer.start();
        BackendServer.reset();
        BackendServer.setHasSwitch(true);
    }

    /** Taps a view and waits until a VIP dialog shows; the dialog. */
    private static Dialog openedBy(View view) throws Exception {
        LoginFlow.tap(view);
        // The viewpager check tells the VIP dialog apart from any other dialog that may be the
        // latest one.
        LoginFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.viewpager) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static ArrayList<String> orders() {
        return new ArrayList<>(BackendServer.orders(AlbumFlow.userId).values());
    }

    @Test
    public void aRecommendTabForMembersOpensTheDialogWhichPaysUnpaidByAlipay() throws Exception {
        Activity home = AlbumFlow.login("13800000041");
        TabLayout tabs = home.findViewById(R.id.label);
        // The second tab is gated. Tapping it opens the dialog while the tab selection stays on
        // the first tab.
        Dialog dialog = openedBy(tabs.getTabAt(1).getCustomView());
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        assertEquals(9, pager.getAdapter().getCount());
        // The dialog opens on privilege page 2 for this entry point.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(Arrays.asList("12", "3", "1", "￥128.0"), Arrays.asList(text(dialog, R.id.tv_year1),
                text(dialog, R.id.tv_3month1), text(dialog, R.id.tv_month1), text(dialog, R.id.tv_3month3)));
        Host.settle();
        // After settling, the pager must have left page 2 without any input.
        assertNotEquals("the privileges page on by themselves", 2, pager.getCurrentItem());

        assertEquals(View.GONE, dialog.findViewById(R.id.ll_ali).getVisibility());
        LoginFlow.tap(dialog.findViewById(R.id.tv_pay));
        // The payment options are hidden until the pay button reveals them.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_ali).getVisibility());
        LoginFlow.tap(dialog.findViewById(R.id.ll_ali));
        LoginFlow.tap(dialog.findViewById(R.id.ll_3month));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Alipay with the 3-month plan creates one order for item 102 with payType 0, and the
        // failed payment leaves it unpaid.
        assertEquals(Arrays.asList("item=102 payType=0 paid=false"), orders());
        assertEquals(0, VipCenterTest.vip());
    }

    @Test
    public void aFilterForMembersOpensTheScreenDialogWhichFindsNoWeChat() throws Exception {
        Activity home = AlbumFlow.login("13800000042");
        Host.click(home, R.id.img_pick);
        Activity pick = Host.next();
        assertTrue(pick instanceof PickActivity);
        Dialog dialog = openedBy(pick.findViewById(R.id.ll_house));
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        // The filter on PickActivity opens the screen dialog on privilege page 4.
        assertEquals(4, pager.getCurrentItem());
        assertEquals("￥298.0", text(dialog, R.id.tv_year3));

        LoginFlow.tap(dialog.findViewById(R.id.ll_month));
        // No payment method is tapped, yet the result is the WeChat toast and an order with
        // payType 1. WeChat is therefore the method preselected in this dialog.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("检查是否安装/更新微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("item=103 payType=1 paid=false"), orders());
        assertEquals(0, VipCenterTest.vip());
    }
}
