/*
 * Checks the message tab and the screens it opens: conversation rows, unread counters, like /
 * visitor / WeChat badges, system messages, the likes grids and received WeChat numbers. Before
 * each test the server is reset and two accounts are registered through ChatFlow. Her side acts on
 * the server through ChatFlow.call and ChatFlow.send, and me then logs in with ChatFlow.login to
 * check what the app shows. Most setup happens before login, so the counts are the ones the app
 * loads there; the WeChat test adds a number after login and reopens the list to see it.
 */
package com.selrono.app.xtt.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.LoginFlow;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.LikeMeActivity;
import com.selrono.app.xtt.activity.SwapWechatActivity;
import com.selrono.app.xtt.activity.SystemMessageActivity;
import com.selrono.app.xtt.chat.ChatFlow;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab, system messages, the likes / visitors grids and the received WeChat numbers. */
@RunWith(AppRunner.class)
public class MessageTest {

    /**
     * The one system message a new account has. It shows as the notification row's text and on the
     * system message page.
     */
    private static final String WELCOME = "欢迎加入！完善个人资料、上传真实照片，可以让更多人认识你。";

    /**
     * Registered with gender 1 and 2 on a freshly reset server, so each test starts with no
     * relations or messages between them.
     */
    private ChatFlow.Account me;
    private ChatFlow.Account her;

    @Before
    public void twoUsers() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        me = ChatFlow.register("13800000001", 1, "阿明");
        her = ChatFlow.register("13800000002", 2, "小美");
    }

    @Test
    public void theTabListsHerConversationAndTheBadgesLiveAndMarkAllReadClearsThemAcrossARestart() throws Exception {
        // Her side creates one of each thing the badges count: a like (relation state 1), a visit
        // (behavior type 1), a WeChat number (op type 1) and a chat message.
        ChatFlow.call(her, "api/user/relation/add", "toUserId", "" + me.userId, "state", "1");
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        ChatFlow.call(her, "api/user/wechat/op", "toUserId", "" + me.userId, "type", "1", "wechatNumber", "xiaomei_1");
        ChatFlow.send(her, me, 0, "你好");
        ChatFlow.call(me, "api/chat/custom", "toUserId", "0", "chatType", "0", "content", "");
        // The switch is on only for this login, which is when the app takes it. The VIP check
        // later in the test relies on it.
        BackendServer.setHasSwitch(true);
        HomeActivity home = ChatFlow.login(me.phone);
        BackendServer.setHasSwitch(false);
        Host.click(home, R.id.ll_tab2);

        // A badge is the label, a newline, then "+count". Without anything new it is the label
        // alone.
        assertEquals("喜欢我\n+1", text(home, R.id.tv_fans));
        assertEquals("我喜欢", text(home, R.id.tv_like));
        assertEquals("看过我\n+1", text(home, R.id.tv_data));
        assertEquals("收微信\n+1", text(home, R.id.tv_wechat));
        assertEquals(WELCOME, text(home, R.id.tv_notification_content));
        assertEquals("1", text(home, R.id.tv_notification_num));
        RecyclerView list = home.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小美", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Each new message raises the row counter and the tab total by one: row 2 to 3, total 3 to
        // 4.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("3", text(home, R.id.tv_unread_num));
        assertEquals("1", text(home, R.id.tv_manager_unread_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_manager_unread_num).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_nodata).getVisibility());

        ChatFlow.send(her, me, 0, "在吗");
        // settle lets the app process the incoming IM message before the row is read again.
        Host.settle();
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("在吗", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("4", text(home, R.id.tv_unread_num));

        // Mark all read clears the row's counter, the notification count, the tab total and the
        // three badges together.
        Host.click(home, R.id.tv_all_read);
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.tv_unread).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_notification_num).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_unread_num).getVisibility());
        assertEquals("喜欢我", text(home, R.id.tv_fans));
        assertEquals("看过我", text(home, R.id.tv_data));
        assertEquals("收微信", text(home, R.id.tv_wechat));

        ChatFlow.send(her, me, 0, "人呢");
        Host.settle();
        row = list.findViewHolderForAdapterPosition(0).itemView;
        // After mark all read, counting starts again from 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        row.performClick();
        Activity chat = Host.next();
        // The chat is opened with her user id and her IM id as the group id.
        assertEquals(her.userId, chat.getIntent().getLongExtra("toUserId", 0));
        assertEquals(her.imId, chat.getIntent().getStringExtra("groupId"));
        chat.finish();
        // Back on the home screen, as the system does when the chat above it closes.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "chat closed"));
        Host.settle();
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread).getVisibility());

        // With the config's switch on, who liked me is for VIPs: a non-VIP gets the VIP dialog.
        Host.click(home, R.id.tv_fans);
        // With the switch on and a non-VIP user, a VIP dialog shows and no activity is started.
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip != null && vip.isShowing());
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());

        // The app started again: a new process has neither TIMManager's session nor its conversations;
        // the launcher routes home, which logs in to IM afresh.
        home.finish();
        // Logging out clears the IM session, so the launcher's route home has to log in again.
        TIMManager.getInstance().logout(null);
        Host.launch(LoginFlow.launcher());
        home = (HomeActivity) Host.next();
        Host.click(home, R.id.ll_tab2);
        list = home.findViewById(R.id.rlv);
        // Read state survives the restart: no counter shows. A message sent afterwards counts from
        // 1 again.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_unread_num).getVisibility());
        ChatFlow.send(her, me, 0, "还在吗");
        Host.settle();
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("1", text(home, R.id.tv_unread_num));
    }

    @Test
    public void theNotificationsRowListsTheSystemMessageWhoseLinkOpensItsPage() throws Exception {
        HomeActivity home = ChatFlow.login(me.phone);
        Host.click(home, R.id.ll_tab2);
        // No conversations yet, so the empty state shows even though the notification row holds
        // the welcome message.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_nodata).getVisibility());
        Host.click(home, R.id.rl_notification);
        Activity system = Host.next();
        assertTrue(system instanceof SystemMessageActivity);
        RecyclerView list = system.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals(WELCOME, content.getText().toString());
        // The message text carries exactly one link, and clicking it starts EditInfoActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertEquals("com.selrono.app.xtt.activity.EditInfoActivity",
                Shadows.shadowOf(system).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whoLikedMeComesInPagesWithAChatIconAndEmptyListsShowTheEmptyState() throws Exception {
        ChatFlow.call(her, "api/user/relation/add", "toUserId", "" + me.userId, "state", "1");
        // Eleven more fans, phones 13900000010 to 13900000020 (for i = 0 the number is "139000000"
        // + "10"). With her that makes 12 likes.
        for (int i = 0; i < 11; i++) {
            ChatFlow.Account fan = ChatFlow.register("139000000" + (10 + i), 2, "粉丝" + i);
            ChatFlow.call(fan, "api/user/relation/add", "toUserId", "" + me.userId, "state", "1");
        }
        HomeActivity home = ChatFlow.login(me.phone);
        Host.click(home, R.id.ll_tab2);
        assertEquals("喜欢我\n+12", text(home, R.id.tv_fans));
        Host.click(home, R.id.tv_fans);
        LikeMeActivity likes = (LikeMeActivity) Host.next();
        assertEquals("喜欢我", text(likes, R.id.tv_title));
        RecyclerView grid = likes.findViewById(R.id.rlv);
        // The first page holds 10. Scrolling to the end loads the remaining 2.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, likes.findViewById(R.id.ll_nodata).getVisibility());
        grid.scrollBy(0, 100000);
        Host.settle();
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.scrollToPosition(11);
        Host.settle();
        // She liked first and is shown last, at position 11.
        View herCard = grid.getLayoutManager().findViewByPosition(11);
        assertEquals("小美", ((TextView) herCard.findViewById(R.id.tv_name)).getText().toString());
        // The card's chat icon opens a chat with her user id and IM id, as the conversation row
        // does.
        herCard.findViewById(R.id.img_message).performClick();
        Intent chat = Shadows.shadowOf(likes).getNextStartedActivity();
        assertEquals("com.selrono.app.xtt.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals(her.userId, chat.getLongExtra("toUserId", 0));
        assertEquals(her.imId, chat.getStringExtra("groupId"));

        // Home is still open beneath, so its like badge can be tapped. Me liked nobody, so the
        // empty state shows and the grid is hidden.
        Host.click(home, R.id.tv_like);
        LikeMeActivity mine = (LikeMeActivity) Host.next();
        assertEquals("我喜欢", text(mine, R.id.tv_title));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rlv).getVisibility());
    }

    @Test
    public void receivedWechatNumbersAreListedAndATapCopiesOne() throws Exception {
        HomeActivity home = ChatFlow.login(me.phone);
        Host.click(home, R.id.ll_tab2);
        Host.click(home, R.id.tv_wechat);
        Activity none = Host.next();
        // Without any numbers the list shows its empty state. It is closed before she sends one.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nodata).getVisibility());
        none.finish();

        ChatFlow.call(her, "api/user/wechat/op", "toUserId", "" + me.userId, "type", "1", "wechatNumber", "xiaomei_1");
        Host.click(home, R.id.tv_wechat);
        Activity swap = Host.next();
        assertTrue(swap instanceof SwapWechatActivity);
        assertEquals(View.GONE, swap.findViewById(R.id.tv_nodata).getVisibility());
        RecyclerView list = swap.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小美", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping a row puts that sender's WeChat number on the clipboard.
        row.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaomei_1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Reads the text of a TextView on the given screen by id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
