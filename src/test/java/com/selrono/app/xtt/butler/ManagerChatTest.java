package com.selrono.app.xtt.butler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selrono.app.xtt.AppRunner;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.activity.ManagerChatActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The butler chat, from the home screen's butler tab. Legacy graphics: native decoding of the
 * picked photo (BitmapFactory.decodeFile) needs java.io opened to Robolectric on Java 17.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ManagerChatTest {

    private static final String GREETING = "你好，我是你的专属爱情管家小糖，有什么可以帮你？";

    @Before
    public void server() {
        ButlerFlow.freshProcess();
    }

    @Test
    public void textAndPhotoToTheButlerAreEchoedAndOnlyAnEmptyHistoryAsksForAButler() throws Exception {
        ButlerFlow.register("13800000002", 1, "阿明");
        HomeActivity home = ButlerFlow.login("13800000002");
        ButlerFlow.click(home, R.id.ll_tab4);
        Activity chat = ButlerFlow.started();
        assertTrue(chat instanceof ManagerChatActivity);
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(chat.findViewById(R.id.rlv)).contains(GREETING)));
        // By the time the greeting shows, UserUtil already holds custom id 1002.
        assertEquals(1002, UserUtil.getCustomId());

        ((EditText) chat.findViewById(R.id.edt_content)).setText("想找个爱笑的女生");
        ButlerFlow.click(chat, R.id.img_send);
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(chat.findViewById(R.id.rlv)).contains("想找个爱笑的女生")));

        // Storage permissions are granted before the plugin and album clicks, so the album click
        // runs with storage access.
        Shadows.shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ButlerFlow.click(chat, R.id.img_plugin);
        ButlerFlow.click(chat, R.id.ll_album);
        // The picker's intent is taken from the chat's for-result starts, and receiveResult hands
        // back a file URI as the system picker would.
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ButlerFlow.photo(chat))));
        assertTrue(ButlerFlow.until(() -> shown(chat.findViewById(R.id.rlv), R.id.img_content) != null));

        // a second visit finds the history and asks for no other butler
        ButlerFlow.click(chat, R.id.img_back);
        // The back click only marks the chat finishing; end() pauses, stops and destroys it and
        // drops its controller before the tab is clicked again.
        ButlerFlow.end(chat);
        ButlerFlow.click(home, R.id.ll_tab4);
        Activity again = ButlerFlow.started();
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(again.findViewById(R.id.rlv)).contains("想找个爱笑的女生")));
        // The pause lets any late calls land before counting, so an extra greeting or card would
        // push the count above five.
        Thread.sleep(1500);
        ButlerFlow.settle();
        // greeting, text and photo, between the two footer rows
        assertEquals(3 + 2, ((RecyclerView) again.findViewById(R.id.rlv)).getAdapter().getItemCount());
    }

    @Test
    public void theButlersMatchCardOpensTheProfileWhoseAskGoesBackToTheButler() throws Exception {
        ButlerFlow.Member peer = ButlerFlow.register("13900000012", 2, "小美");
        ButlerFlow.Member me = ButlerFlow.register("13800000012", 1, "阿明");
        JsonObject order = me.call("api/pay/order", "itemId", "202", "payType", "0", "type", "2");
        BackendServer.markOrderPaid(order.getAsJsonObject("result").get("orderNum").getAsLong());
        // what a profile's ask-the-butler button sends
        me.call("api/chat/custom", "toUserId", "0", "chatType", "9", "content", "", "extendId", peer.userId + "");

        HomeActivity home = ButlerFlow.login("13800000012");
        ButlerFlow.click(home, R.id.ll_tab4);
        Activity chat = ButlerFlow.started();
        assertTrue(ButlerFlow.until(() -> ButlerFlow.texts(chat.findViewById(R.id.rlv)).contains("我希望管家帮我和她牵线")));
        // The card is the visible rl_content row; clicking it starts the profile for a result,
        // which the next line reads back.
        shown(chat.findViewById(R.id.rlv), R.id.rl_content).performClick();
        Intent open = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(peer.userId, open.getLongExtra("toUserId", 0));

        Activity profile = ButlerFlow.launch(open);
        // The profile's button finishes it with a result, which is handed back to the chat the way
        // the system would.
        shown(profile.getWindow().getDecorView(), R.id.img_appointment).performClick();
        assertTrue(profile.isFinishing());
        Shadows.shadowOf(chat).receiveResult(open, Shadows.shadowOf(profile).getResultCode(), Shadows.shadowOf(profile).getResultIntent());
        // a second card (two footer rows around the messages), for the second of the three services
        RecyclerView list = chat.findViewById(R.id.rlv);
        assertTrue(ButlerFlow.until(() -> list.getAdapter().getItemCount() == 2 + 2));
        assertEquals(1, me.call("api/user/asset/get").getAsJsonObject("result").get("butlers").getAsInt());
    }

    /**
     * Depth-first search for the first view with this id that isShown (it and all its ancestors
     * visible), so hidden copies in recycled rows are skipped; null when there is none.
     */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
