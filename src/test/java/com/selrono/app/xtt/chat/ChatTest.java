package com.selrono.app.xtt.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.Host;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.PhotoBrowseActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One-to-one chat over IM: IM login at start, the chat screen's sends and live receipt. */
@RunWith(AppRunner.class)
public class ChatTest {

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
    public void imLogsInAtStartAndHandsEachNewMessageToTheObservers() throws Exception {
        ChatFlow.login(me.phone);
        assertEquals(me.imId, TIMManager.getInstance().getLoginUser());

        List<TIMMessage> heard = new ArrayList<>();
        Observer observer = (o, msg) -> heard.add((TIMMessage) msg);
        IMMessageListener.getInstance().addObserver(observer);
        ChatFlow.send(her, me, 0, "在吗");
        ChatFlow.send(her, me, 0, "你好");
        ChatFlow.await(() -> heard.size() == 2);
        IMMessageListener.getInstance().deleteObserver(observer);
        assertEquals(her.imId, heard.get(0).getConversation().getPeer());
        assertEquals(TIMConversationType.C2C, heard.get(0).getConversation().getType());
        assertTrue(heard.get(0).timestamp() <= heard.get(1).timestamp());

        IMHelper.getInstance().logout();
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void fromHerProfileISendTextEmojiImageAndVoiceEachOnceAndHerReplyArrivesLive() throws Exception {
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        HomeActivity home = ChatFlow.login(me.phone);
        Host.click(home, R.id.ll_tab2);
        Host.click(home, R.id.tv_data);
        Activity visitors = Host.next();
        RecyclerView grid = visitors.findViewById(R.id.rlv);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_content).performClick();
        Activity profile = Host.next();
        assertTrue(profile instanceof UserInfoDetailActivity);
        Host.click(profile, R.id.img_message);
        ChatActivity chat = (ChatActivity) Host.next();
        assertEquals("小美", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        EditText edit = chat.findViewById(R.id.edt_content);
        edit.setText("   ");
        assertEquals(View.GONE, chat.findViewById(R.id.img_send).getVisibility());
        edit.setText("你好");
        Host.click(chat, R.id.img_send);
        tap(chat, R.id.img_emoji);
        RecyclerView emojis = chat.findViewById(R.id.rlv_emoji);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.click(chat, R.id.img_send);

        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(chat, R.id.img_plugin);
        Host.click(chat, R.id.ll_album);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        File png = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Host.settle();

        tap(chat, R.id.img_voice);
        View record = chat.findViewById(R.id.btn_voice);
        // a gesture taken over by a parent ends in cancel: the recording stops and nothing is sent
        long first = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(first, first, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(first, first + 1500, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        Host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, ((RecyclerView) chat.findViewById(R.id.rlv)).getAdapter().getItemCount());
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.settle();

        List<JsonObject> hers = new ArrayList<>();
        for (JsonObject m : ChatFlow.poll(her)) {
            if (m.get("messageType").getAsInt() == 2) hers.add(m);
        }
        assertEquals(4, hers.size());
        assertEquals("你好", hers.get(0).get("content").getAsString());
        assertEquals("[骄傲]", hers.get(1).get("content").getAsString());
        assertEquals(2, hers.get(2).get("contentType").getAsInt());
        assertTrue(hers.get(2).get("content").getAsString().contains("\"width\":40"));
        assertEquals(3, hers.get(3).get("contentType").getAsInt());
        assertTrue(hers.get(3).get("content").getAsString().contains("/files/t9_"));

        RecyclerView list = chat.findViewById(R.id.rlv);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Newest first, between the two spacer rows: voice, image, emoji, text (all mine).
        assertEquals(6, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(1));
        assertEquals(11, adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(4));
        TextView emoji = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_content);
        assertEquals(1, ((Spanned) emoji.getText()).getSpans(0, emoji.length(), ImageSpan.class).length);

        ChatFlow.send(her, me, 0, "收到啦");
        Host.settle();
        assertEquals(7, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(1));
        TextView reply = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
        assertEquals("收到啦", reply.getText().toString());
    }

    @Test
    public void tappingAChatImageOpensItFullScreen() throws Exception {
        String url = ChatFlow.upload(new byte[]{1, 2, 3, 4}, "her.png", 8);
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        ChatFlow.send(her, me, 2, "{\"imgUrl\":\"" + url + "\",\"width\":240,\"height\":240}");
        ChatActivity chat = ChatFlow.chatFromVisitors(ChatFlow.login(me.phone));

        RecyclerView list = chat.findViewById(R.id.rlv);
        assertEquals(10, list.getAdapter().getItemViewType(1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_content).performClick();
        Activity photo = Host.next();
        assertTrue(photo instanceof PhotoBrowseActivity);
        assertEquals(Collections.singletonList(url), photo.getIntent().getStringArrayListExtra("urls"));
        ViewPager pager = (ViewPager) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(photo).getResultCode());
    }

    @Test
    public void historyComesInPagesOf30NewestFirstWithATimeLabelAfterEachFiveMinuteGap() throws Exception {
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        for (int i = 1; i <= 5; i++) ChatFlow.send(her, me, 0, "old" + i);
        BackendServer.backdateMessages(600);
        for (int i = 1; i <= 30; i++) ChatFlow.send(her, me, 0, "new" + i);
        ChatActivity chat = ChatFlow.chatFromVisitors(ChatFlow.login(me.phone));

        RecyclerView list = chat.findViewById(R.id.rlv);
        assertEquals(30 + 2, list.getAdapter().getItemCount());
        assertEquals("new30", text(list, 1));
        assertEquals("new1", text(list, 30));
        assertEquals(View.VISIBLE, ChatFlow.row(list, 1).findViewById(R.id.tv_time).getVisibility());
        for (int i = 2; i <= 30; i++) {
            assertEquals(View.GONE, ChatFlow.row(list, i).findViewById(R.id.tv_time).getVisibility());
        }

        list.scrollBy(0, -100000);
        Host.settle();
        assertEquals(35 + 2, list.getAdapter().getItemCount());
        assertEquals("old5", text(list, 31));
        assertEquals("old1", text(list, 35));
        TextView label = ChatFlow.row(list, 31).findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertFalse(label.getText().toString().isEmpty());
        for (int i = 32; i <= 35; i++) {
            assertEquals(View.GONE, ChatFlow.row(list, i).findViewById(R.id.tv_time).getVisibility());
        }

        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        Host.settle();
        assertEquals(35 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void aReceivedVoiceClipKeepsItsListenedFlagAndTellsTheSender() throws Exception {
        String url = ChatFlow.upload(new byte[]{1, 2, 3}, "her.amr", 9);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        ChatFlow.send(her, me, 3, "{\"url\":\"" + url + "\",\"duration\":3}");
        HomeActivity home = ChatFlow.login(me.phone);
        ChatActivity chat = ChatFlow.chatFromVisitors(home);

        RecyclerView list = chat.findViewById(R.id.rlv);
        assertEquals(2, list.getAdapter().getItemViewType(1));
        View bubble = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("3''", ((TextView) bubble.findViewById(R.id.tv_voice_time)).getText().toString());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.view_read).getVisibility());
        bubble.findViewById(R.id.rl_content).performClick();
        ChatFlow.idle();
        assertEquals(View.GONE, bubble.findViewById(R.id.view_read).getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        Host.settle();

        long messageId = 0;
        JsonObject command = null;
        for (JsonObject m : ChatFlow.poll(her)) {
            if (m.get("messageType").getAsInt() == 2) messageId = m.get("messageId").getAsLong();
            if (m.get("messageType").getAsInt() == 3) command = m;
        }
        assertTrue(String.valueOf(command), command != null
                && command.get("content").getAsString().equals("{\"socketType\":3,\"messageId\":" + messageId + "}"));

        chat.finish();
        Host.settle();
        ChatActivity again = ChatFlow.chatFromVisitors(home);
        View again1 = ((RecyclerView) again.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, again1.findViewById(R.id.view_read).getVisibility());
    }

    @Test
    public void aVipSeesWhenSheHasReadMyMessage() throws Exception {
        long order = ChatFlow.call(me, "api/pay/order", "itemId", "103", "payType", "0", "type", "1", "sourceType", "2")
                .getAsJsonObject("result").get("orderNum").getAsLong();
        assertTrue(BackendServer.markOrderPaid(order));
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        BackendServer.setHasSwitch(true);
        ChatActivity chat = ChatFlow.chatFromVisitors(ChatFlow.login(me.phone));
        BackendServer.setHasSwitch(false);

        ((EditText) chat.findViewById(R.id.edt_content)).setText("看到了吗");
        Host.click(chat, R.id.img_send);
        RecyclerView list = chat.findViewById(R.id.rlv);
        assertEquals("未读", ((TextView) ChatFlow.row(list, 1).findViewById(R.id.tv_read)).getText().toString());

        ChatFlow.read(her, me);
        ChatFlow.send(her, me, 0, "看到了");
        Host.settle();
        assertEquals("看到了", text(list, 1));
        assertEquals("已读", ((TextView) ChatFlow.row(list, 2).findViewById(R.id.tv_read)).getText().toString());
    }

    @Test
    public void aRejectedSendOpensTheVipOrTheProfileDialogTheCodeNames() throws Exception {
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        ChatActivity chat = ChatFlow.chatFromVisitors(ChatFlow.login(me.phone));
        EditText edit = chat.findViewById(R.id.edt_content);

        BackendServer.setHasSwitch(true);
        edit.setText("能聊聊吗");
        Host.click(chat, R.id.img_send);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip != null && vip.isShowing() && vip.findViewById(R.id.ll_year) != null);
        vip.dismiss();
        BackendServer.setHasSwitch(false);

        ChatFlow.call(her, "api/user/setting/update", "sameProState", "1", "faceState", "-1", "hiddenDataState", "-1");
        edit.setText("能聊聊吗");
        Host.click(chat, R.id.img_send);
        Dialog fill = ShadowDialog.getLatestDialog();
        assertEquals("对方只接收同省会员的消息，请先填写工作地区",
                ((TextView) fill.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("去填写", ((TextView) fill.findViewById(R.id.tv_confirm)).getText().toString());
        fill.findViewById(R.id.tv_confirm).performClick();
        assertEquals("com.selrono.app.xtt.activity.EditInfoActivity",
                Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        ChatFlow.call(me, "api/user/update", "workProCode", "310000", "workCityCode", "310100",
                "workAreaCode", "310104");
        edit.setText("能聊聊吗");
        Host.click(chat, R.id.img_send);
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue(other != fill && other.isShowing());
        assertEquals("对方设置了只让同省的人联系TA",
                ((TextView) other.findViewById(R.id.tv_message)).getText().toString());
        other.findViewById(R.id.tv_confirm).performClick();
        assertFalse(other.isShowing());
        assertEquals(null, Shadows.shadowOf(chat).getNextStartedActivity());
        for (JsonObject m : ChatFlow.poll(her)) assertTrue(m.get("messageType").getAsInt() != 2);
    }

    @Test
    public void withoutAStoredNumberExchangingWechatAsksForItThenSendsIt() throws Exception {
        ChatFlow.call(her, "api/behavior/add", "relationId", "" + me.userId, "behaviorType", "1", "extendId", "0");
        ChatActivity chat = ChatFlow.chatFromVisitors(ChatFlow.login(me.phone));

        Host.click(chat, R.id.tv_right);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.edt_content)).setText("aming_88");
        ask.findViewById(R.id.tv_confirm).performClick();
        Host.settle();
        assertEquals("已经发送微信号给对方", ShadowToast.getTextOfLatestToast());
        assertEquals("aming_88", UserUtil.user().getUserDetail().getWechatNumber());

        RecyclerView list = chat.findViewById(R.id.rlv);
        assertEquals(5, list.getAdapter().getItemViewType(1));
        JsonObject given = null;
        for (JsonObject m : ChatFlow.poll(her)) {
            if (m.get("messageType").getAsInt() == 2 && m.get("contentType").getAsInt() == 6) given = m;
        }
        assertEquals("{\"title\":\"aming_88\"}", given.get("content").getAsString());
    }

    /** A tap that only changes the screen: no network to wait for. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ChatFlow.idle();
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) ChatFlow.row(list, position).findViewById(R.id.tv_content)).getText().toString();
    }
}
