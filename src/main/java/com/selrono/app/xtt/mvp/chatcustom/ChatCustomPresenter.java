/*
 * Sends custom chat messages through a network request and passes incoming one-to-one instant
 * messages to the view. sendMessage posts the message and tells the view it was sent, or shows the
 * failure message. From start until stop, the presenter is registered as an observer of the shared
 * IMMessageListener instance, and its notifications arrive in update. Call start before messages
 * are expected and stop to unregister.
 */
package com.selrono.app.xtt.mvp.chatcustom;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

public class ChatCustomPresenter implements BasePresenter, Observer {

    private ChatCustomViews views;

    /**
     * Type codes that callers pass as the type argument of sendMessage: text 0, video 1, image 2,
     * voice 3.
     */
    public static int CHAT_TYPE_VIDEO = 1;
    public static int CHAT_TYPE_IMAGE = 2;
    public static int CHAT_TYPE_VOICE = 3;
    public static int CHAT_TYPE_TEXT = 0;

    public ChatCustomPresenter(ChatCustomViews views) {
        this.views = views;
    }

    public void sendMessage(long toId, int type, String data, long duration) {
        NetWorkRequest.sendCustom(toId, type, data, duration, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onSend();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            // onBegin and onEnd are empty, so this request reports no progress to the view.
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    @Override
    public void start() {
        IMMessageListener.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        IMMessageListener.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The notification object is cast straight to TIMMessage, so any other object sent by the
        // observable throws ClassCastException. Only messages from C2C (one-to-one) conversations
        // reach the view, and all other conversation types are dropped.
        TIMMessage message = (TIMMessage) o;
        if (message.getConversation().getType() == TIMConversationType.C2C) {
            views.showMessage(message);
        }
    }

}
