/*
 * Robolectric tests that drive the square chat screen through its real UI against BackendServer.
 * Each test registers two members, has the peer enter the square and post a mention of the local
 * member, logs in, opens the notices and follows the notice link into SquareActivity. The member
 * objects call the backend directly to post, poll and await IM messages, so a test can check both
 * what the screen shows and what the other member received. Asynchronous network and timer work is
 * waited for with ButlerFlow.until, ButlerFlow.run and explicit main-looper idling.
 */
package com.selrono.app.xtt.square;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.SquareActivity;
import com.selrono.app.xtt.butler.ButlerFlow;
import com.selrono.app.xtt.service.SocketService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The square, entered from the notice of a mention. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareTest {

    /**
     * The other member. It is driven only through backend calls, and its IM inbox is read with
     * poll and await to see what the screen sent.
     */
    private ButlerFlow.Member peer;
    /**
     * The member the app logs in as. Its userId goes into the mention payload and is the key for
     * heartbeat counts.
     */
    private ButlerFlow.Member me;

    @Before
    public void server() throws Exception {
        // Resets process-wide state so members and sessions from an earlier test cannot leak in.
        // It must run before register.
        ButlerFlow.freshProcess();
        peer = ButlerFlow.register("13900000003", 2, "小美");
        me = ButlerFlow.register("13800000003", 1, "阿明");
        // Robolectric runs no service for bindService: the square gets SocketService's own binder.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SocketService.class),
                new ComponentName(app, SocketService.class),
                Robolectric.buildService(SocketService.class).create().get().onBind(null));
    }

    /** The peer, already in the square, mentions me; I open the notices. */
    private Activity noticeOfMention() throws Exception {
        // The peer enters before posting, so its post lands in the square the local member opens
        // later.
        peer.call("api/group/user/enter", "relationId", "1", "extendId", "0");
        // The content is itself a JSON string. topState 0 marks an unpinned post, and
        // callUserIds/callUserNames carry the mention that puts a notice in the local member's
        // list.
        peer.call("api/group/chat/send", "groupId", "1", "groupChatType", "0", "content",
                "{\"topState\":0,\"text\":\"@阿明 来广场聊聊\",\"callUserIds\":\"" + me.userId + "\",\"callUserNames\":\"阿明\"}");
        HomeActivity home = ButlerFlow.login("13800000003");
        ButlerFlow.click(home, R.id.ll_tab2);
        ButlerFlow.click(home, R.id.rl_notification);
        // started() returns the activity launched by the last click, here the notices screen.
        return ButlerFlow.started();
    }

    private SquareActivity enterFromMention() throws Exception {
        Activity notices = noticeOfMention();
        // Following the notice link is the entry path under test. The cast fails if anything other
        // than SquareActivity starts.
        ButlerFlow.tapLink(notices.getWindow().getDecorView(), "去看看");
        return (SquareActivity) ButlerFlow.started();
    }

    @Test
    public void aTextIsSeenByAnotherMemberAndTheHeartbeatRunsOnlyWhileTheSquareIsOpen() throws Exception {
        SquareActivity square = enterFromMention();
        // Calling toString on the list of texts lets contains match a substring of any row, rather
        // than a whole text.
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(square.findViewById(R.id.rlv)).toString().contains("来广场聊聊")));
        // Reads the peer's pending messages now, so the await below is matched against what the
        // upcoming send produces.
        peer.poll();

        // a trailing space taken back with the keyboard's delete key (no mention in the text)
        EditText edit = square.findViewById(R.id.edt_content);
        edit.setText("大家好 ");
        edit.setSelection(edit.length());
        // The text has no mention, so one delete must remove only the single trailing space, which
        // the next assertion checks.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("大家好", edit.getText().toString());
        ButlerFlow.click(square, R.id.img_send);
        // Exactly one square text with this body must reach the peer, so a duplicate send fails
        // here.
        assertEquals(1, squareTexts(peer.await("大家好"), "大家好").size());
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(square.findViewById(R.id.rlv)).contains("大家好")));

        // At least two beats must be counted while the screen is open, so the unchanged count
        // after leaving shows the heartbeats stopped rather than never started.
        assertTrue(ButlerFlow.until(() -> BackendServer.heartbeats(me.userId) >= 2));
        square.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ButlerFlow.end(square);
        int beats = BackendServer.heartbeats(me.userId);
        // Runs 13 seconds of app time after the screen ends. Any heartbeat timer still running
        // would raise the count.
        ButlerFlow.run(Duration.ofSeconds(13));
        assertEquals(beats, BackendServer.heartbeats(me.userId));
        // After leaving, a direct send by the member returns an error object whose code must be
        // 11040.
        assertEquals(11040, me.call("api/group/chat/send", "groupId", "1", "groupChatType", "0", "content", "{\"text\":\"x\"}")
                .getAsJsonObject("error").get("code").getAsInt());
    }

    /** The square text (GroupTextChat) of an IM message the peer received, or null for other messages. */
    private static JsonObject squareText(JsonElement message, String text) {
        // Only IM messages of type Group can hold a square text. The data field is a JSON string
        // holding a model whose body is again a JSON string, so each level is parsed before the
        // text is compared. The whole body is returned so callers can read topState and
        // callUserIds.
        JsonObject m = message.getAsJsonObject();
        if (!m.get("type").getAsString().equals("Group")) return null;
        JsonObject model = new Gson().fromJson(m.get("data").getAsString(), JsonObject.class);
        JsonObject body = new Gson().fromJson(model.get("body").getAsString(), JsonObject.class);
        return body.get("text").getAsString().equals(text) ? body : null;
    }

    private static List<JsonObject> squareTexts(JsonArray messages, String text) {
        List<JsonObject> out = new ArrayList<>();
        // squareText runs twice for each match. The second call parses the same message again to
        // obtain the body to keep.
        for (JsonElement m : messages) if (squareText(m, text) != null) out.add(squareText(m, text));
        return out;
    }

    /** The row of the message list that shows this text. */
    private static View row(SquareActivity square, String text) {
        RecyclerView list = square.findViewById(R.id.rlv);
        // Only rows currently attached as children are searched. A text outside the laid-out
        // window is not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ButlerFlow.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aVipPinsAPostThatMentionsAMemberByLongPress() throws Exception {
        // Both tests that reach the pin button turn this backend switch on before entering the
        // square.
        BackendServer.setHasSwitch(true);
        JsonObject order = me.call("api/pay/order", "itemId", "103", "payType", "0", "type", "1");
        // Creating an order for item 103 and marking it paid on the server happens before the
        // square opens, so the screen starts with the member already paid.
        BackendServer.markOrderPaid(order.getAsJsonObject("result").get("orderNum").getAsLong());
        SquareActivity square = enterFromMention();
        EditText edit = square.findViewById(R.id.edt_content);

        // Long-pressing the author's avatar in the mention row fills the input with an at sign,
        // that author's name and a space.
        row(square, "@阿明 来广场聊聊").findViewById(R.id.img_head).performLongClick();
        assertEquals("@小美 ", edit.getText().toString());
        ButlerFlow.click(square, R.id.img_top_state);
        // The input becomes 4 characters of mention plus 4 × 11 appended characters, 48 in all,
        // which is over the 40-character limit with pinning on.
        edit.append("这条置顶发言写得太长了这条置顶发言写得太长了这条置顶发言写得太长了这条置顶发言写得太长了");
        ButlerFlow.click(square, R.id.img_send);
        assertEquals("置顶发言不能超过40字。", ShadowToast.getTextOfLatestToast());

        // setText replaces the whole input, but the pin toggle stays on from before; the topState
        // 1 check below relies on that.
        edit.setText("@小美 周末一起爬山吧");
        ButlerFlow.click(square, R.id.img_send);
        // await waits for the mention notice text and returns the messages the peer received,
        // which include the square text itself.
        JsonArray received = peer.await("阿明在相亲广场@了你");
        JsonObject post = squareTexts(received, "@小美 周末一起爬山吧").get(0);
        assertEquals(1, post.get("topState").getAsInt());
        // The peer's numeric id comes back as a string, taken from the typed mention.
        assertEquals(peer.userId + "", post.get("callUserIds").getAsString());

        assertTrue(ButlerFlow.until(() -> square.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE));
        assertTrue(ButlerFlow.texts(square.findViewById(R.id.viewpager)).contains("@小美 周末一起爬山吧"));
        // Runs 181 seconds of main-looper time. The banner must then be gone, so it is hidden by a
        // timer shorter than that.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        ButlerFlow.settle();
        assertEquals(View.GONE, square.findViewById(R.id.rl_banner).getVisibility());
    }

    @Test
    public void pinningAsksANonVipToPayAndASendAfterBeingDroppedReentersAndResends() throws Exception {
        BackendServer.setHasSwitch(true);
        // Twelve more posts, each after its own enter call, give the list enough rows to scroll
        // through.
        for (int i = 1; i <= 12; i++) {
            peer.call("api/group/user/enter", "relationId", "1", "extendId", "0");
            peer.call("api/group/chat/send", "groupId", "1", "groupChatType", "0", "content",
                    "{\"topState\":0,\"text\":\"第" + i + "条\",\"callUserIds\":\"\",\"callUserNames\":\"\"}");
        }
        SquareActivity square = enterFromMention();
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(square.findViewById(R.id.rlv)).toString().contains("来广场聊聊")));

        ButlerFlow.click(square, R.id.img_top_state);
        // The member has no paid order here, so the pin button opens a dialog instead of toggling.
        // Dismissing it leaves topState at 0, which is checked on the resend below.
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        vip.dismiss();

        // scrolled up into the history, a new message shows the pill instead of moving the list
        RecyclerView list = square.findViewById(R.id.rlv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ButlerFlow.settle();
        peer.call("api/group/chat/send", "groupId", "1", "groupChatType", "0", "content",
                "{\"topState\":0,\"text\":\"新消息\",\"callUserIds\":\"\",\"callUserNames\":\"\"}");
        // The new-message pill must appear for the peer's post, and clicking it must hide it
        // again.
        assertTrue(ButlerFlow.until(() -> square.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE));
        ButlerFlow.click(square, R.id.tv_new);
        assertEquals(View.GONE, square.findViewById(R.id.tv_new).getVisibility());

        // The member is removed from the square on the server without the screen knowing, so the
        // next send runs into the not-in-square path.
        me.call("api/group/user/quit", "relationId", "1", "extendId", "0");
        peer.poll();
        ((EditText) square.findViewById(R.id.edt_content)).setText("我回来了");
        ButlerFlow.click(square, R.id.img_send);
        List<JsonObject> resent = squareTexts(peer.await("我回来了"), "我回来了");
        // Exactly one copy must arrive, so the screen re-enters and sends once; a double send
        // would fail this.
        assertEquals(1, resent.size());
        assertEquals(0, resent.get(0).get("topState").getAsInt());
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(list).contains("我回来了")));
    }

    @Test
    public void withTheServerUnreachableTheSquareShowsTheErrorsAndClosesWithoutAnUnbind() throws Exception {
        Activity notices = noticeOfMention();
        // Android refuses to unbind a connection that was never bound
        Shadows.shadowOf(notices.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Baseline for counting: opening the square must add one error toast, and the failed send
        // one more.
        int toasts = ShadowToast.shownToastCount();
        // The server is down only for the UI steps and is restarted in finally, so later tests
        // find it running even if an assertion fails.
        BackendServer.stop();
        try {
            ButlerFlow.tapLink(notices.getWindow().getDecorView(), "去看看");
            SquareActivity square = (SquareActivity) ButlerFlow.started();
            assertTrue(ButlerFlow.until(() -> ShadowToast.shownToastCount() == toasts + 1));
            ((EditText) square.findViewById(R.id.edt_content)).setText("有人吗");
            ButlerFlow.click(square, R.id.img_send);
            assertTrue(ButlerFlow.until(() -> ShadowToast.shownToastCount() == toasts + 2));
            square.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ButlerFlow.end(square);
        } finally {
            BackendServer.start();
        }
    }
}
