package com.selrono.app.xtt.butler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.ManagerActivity;
import com.selrono.app.xtt.activity.WebActivity;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.view.ManagerBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The matchmaker purchase screen, from the launcher. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerTest {

    @Before
    public void server() {
        ButlerFlow.freshProcess();
    }

    @Test
    public void managerScreenShowsCountPriceAndTickerAndItsPaySheetEndsUnpaid() throws Exception {
        ButlerFlow.Member buyer = ButlerFlow.register("13900000001", 2, "小美");
        JsonObject order = buyer.call("api/pay/order", "itemId", "201", "payType", "0", "type", "2");
        BackendServer.markOrderPaid(order.getAsJsonObject("result").get("orderNum").getAsLong());
        ButlerFlow.Member me = ButlerFlow.register("13800000001", 1, "阿明");

        HomeActivity home = ButlerFlow.login("13800000001");
        ButlerFlow.click(home, R.id.ll_tab3);
        ButlerFlow.click(home, R.id.ll_manager);
        Activity manager = ButlerFlow.started();
        assertTrue(manager instanceof ManagerActivity);
        assertEquals("未开通", ((TextView) manager.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("99", ((TextView) manager.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("立即支付99元", ((TextView) manager.findViewById(R.id.tv_confirm)).getText().toString());
        ViewGroup ticker = manager.findViewById(R.id.rl_contair);
        assertTrue(ticker.getChildAt(ticker.getChildCount() - 1) instanceof ManagerBannerView);
        assertEquals("小美购买了【1次管家服务】",
                ((TextView) ticker.getChildAt(ticker.getChildCount() - 1).findViewById(R.id.tv_content)).getText().toString());

        ButlerFlow.click(manager, R.id.tv_agreement);
        Intent agreement = Shadows.shadowOf(manager.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(AppUtil.config().getProtocolButler(), agreement.getStringExtra("protocolAddress"));

        // the agreement unticked, paying only points at the box
        ButlerFlow.click(manager, R.id.tv_confirm);
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) manager.findViewById(R.id.checkbox)).setChecked(true);
        ButlerFlow.click(manager, R.id.tv_confirm);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("99", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        sheet.findViewById(R.id.ll_ali).performClick();
        assertTrue(ButlerFlow.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        ButlerFlow.click(manager, R.id.tv_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        assertTrue(ButlerFlow.until(() -> "检查是否安装/更新微信客户端".equals(ShadowToast.getTextOfLatestToast())));

        assertEquals("未开通", ((TextView) manager.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("[item=201 payType=0 paid=false, item=201 payType=1 paid=false]",
                BackendServer.orders(me.userId).values().toString());
        assertEquals(0, me.call("api/user/asset/get").getAsJsonObject("result").get("butlers").getAsInt());
    }
}
