/*
 * Robolectric tests of the offline event screen. The viewer logs in, opens the notices from tab
 * two and follows the event link. Before each test, two members of type 2 and the viewer of type 1
 * are registered in a fresh process, and all three are invited to event E100 on BackendServer. The
 * two members are the cards the viewer pages through. Helpers read the front card by its x
 * position, the newest banner from the container's last children, and how often a member was
 * reported as viewed. Tests act through clicks, dialogs and raw touches, then check the backend or
 * the intent the screen started.
 */
package com.selrono.app.xtt.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.OfflineActivityActivity;
import com.selrono.app.xtt.butler.ButlerFlow;
import com.selrono.app.xtt.view.OfflineNotifyView;
import com.selrono.app.xtt.view.RecommendView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline event, opened from the organiser's notice. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineTest {

    /**
     * The two members shown as cards. They are set again before each test, so tests can send
     * messages as them and count how often each was viewed.
     */
    private ButlerFlow.Member first;
    private ButlerFlow.Member second;

    @Before
    public void event() throws Exception {
        ButlerFlow.freshProcess();
        first = ButlerFlow.register("13900000021", 2, "小美");
        second = ButlerFlow.register("13900000022", 2, "小丽");
        ButlerFlow.Member me = ButlerFlow.register("13800000021", 1, "阿明");
        // The tests expect first's card in front and second's after it, the same order as the ids
        // passed here.
        BackendServer.inviteToEvent("E100", first.userId, second.userId, me.userId);
    }

    private static OfflineActivityActivity openEvent() throws Exception {
        // The phone must be the viewer's number registered in event(). Each ButlerFlow.started
        // call takes the activity the previous step opened, so the tab, notification and link
        // steps must run in this order.
        HomeActivity home = ButlerFlow.login("13800000021");
        ButlerFlow.click(home, R.id.ll_tab2);
        ButlerFlow.click(home, R.id.rl_notification);
        Activity notices = ButlerFlow.started();
        ButlerFlow.tapLink(notices.getWindow().getDecorView(), "看看同场的人");
        return (OfflineActivityActivity) ButlerFlow.started();
    }

    /** The name on the card in front (the other card waits off screen). */
    private static String card(Activity event) {
        ViewGroup cards = event.findViewById(R.id.rl_parent);
        // Only a RecommendView at exactly x 0 counts as in front. A card moved off screen has
        // another x, so once no card is at 0 (for example after the last one) the method returns
        // null.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card instanceof RecommendView && card.getX() == 0) return ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
        }
        return null;
    }

    /** The newest incoming-message banner, or null. */
    private static OfflineNotifyView banner(Activity event) {
        ViewGroup top = event.findViewById(R.id.rl_contair);
        // The loop walks backwards so that, when banners are stacked, the last one added is
        // returned.
        for (int i = top.getChildCount() - 1; i >= 0; i--) {
            if (top.getChildAt(i) instanceof OfflineNotifyView) return (OfflineNotifyView) top.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anEventListsItsMembersAndASwapLikesAndSendsTheMessage() throws Exception {
        OfflineActivityActivity event = openEvent();
        assertEquals("小美", card(event));
        // the first next asks; closing the question with back keeps her in front and both buttons usable
        ButlerFlow.click(event, R.id.tv_next);
        // Cancelling the question works like back rather than confirming it. The checks below
        // prove that this leaves the same card in front and neither button disabled.
        ShadowDialog.getLatestDialog().cancel();
        ButlerFlow.settle();
        assertTrue(event.findViewById(R.id.tv_next).isEnabled());
        assertTrue(event.findViewById(R.id.tv_swap).isEnabled());
        assertEquals("小美", card(event));

        ButlerFlow.click(event, R.id.tv_swap);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发送消息给她", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("你好，活动上见");
        // After sending, the test checks three things: the message reaches first, her fans module
        // total in api/chat/init is 1, and the front card moves on to second.
        dialog.findViewById(R.id.tv_send).performClick();
        first.await("你好，活动上见");
        JsonObject fans = first.call("api/chat/init").getAsJsonObject("result").getAsJsonObject("fansModule");
        assertEquals(1, fans.get("total").getAsInt());
        assertTrue(ButlerFlow.until(() -> "小丽".equals(card(event))));
    }

    @Test
    public void nextAsksOnceThenCountsAViewAndMessagesDropInAsBannersThatOpenTheChat() throws Exception {
        OfflineActivityActivity event = openEvent();
        // The counts are taken before any action, so the later checks compare changes and not
        // totals left over from registration.
        int viewsOfFirst = views(first), viewsOfSecond = views(second);
        ButlerFlow.click(event, R.id.tv_next);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("错过了可不能重来哦~", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ButlerFlow.until(() -> event.findViewById(R.id.tv_next).isEnabled()));
        assertEquals("小丽", card(event));
        // This second next asks nothing. With no card left, the no-data view shows, second's view
        // count rises by one and first's stays at its starting value.
        ButlerFlow.click(event, R.id.tv_next);
        assertEquals(View.VISIBLE, event.findViewById(R.id.ll_nodata).getVisibility());
        assertTrue(ButlerFlow.until(() -> views(second) == viewsOfSecond + 1));
        assertEquals(viewsOfFirst, views(first));

        // The viewer's id is turned into a string by adding "", because the call takes string
        // pairs. Three messages from two senders are sent in this order.
        first.call("api/chat/private", "toUserId", BackendServer.userId("13800000021") + "", "chatType", "0", "content", "在吗");
        first.call("api/chat/private", "toUserId", BackendServer.userId("13800000021") + "", "chatType", "0", "content", "我也在现场");
        second.call("api/chat/private", "toUserId", BackendServer.userId("13800000021") + "", "chatType", "0", "content", "你好呀");
        // Only the first banner is checked against first's first message, 在吗.
        assertTrue(ButlerFlow.until(() -> banner(event) != null));
        OfflineNotifyView shown = banner(event);
        assertEquals("小美", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("在吗", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // tap sends raw touch events instead of performClick, so the banner's own touch handling
        // decides what happens.
        tap(shown);
        Intent chat = Shadows.shadowOf(event).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(first.userId, chat.getLongExtra("toUserId", 0));
        assertTrue(chat.getBooleanExtra("offline", false));
        assertEquals("E100", chat.getStringExtra("code"));
        // her second message is dropped with her banner: the next one is the other member's
        assertTrue(ButlerFlow.until(() -> banner(event) != shown));
        assertEquals("你好呀", ((TextView) banner(event).findViewById(R.id.tv_content)).getText().toString());
    }

    /** How many times this member was reported viewed (behaviour 1). */
    private static int views(ButlerFlow.Member member) {
        // Each entry of behaviour 1 equal to the member's id counts once, so repeated reports add
        // up.
        return Collections.frequency(BackendServer.behaviors(1), member.userId);
    }

    private static void tap(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point (10, 10), 50 ms apart, form a short tap with no
        // movement. settle then lets the resulting work run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ButlerFlow.settle();
    }
}
