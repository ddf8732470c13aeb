/*
 * Connects a one-to-one chat screen to the server and to incoming IM messages. start registers
 * this presenter with the IMMessageListener singleton and stop removes it, so messages reach
 * update only between those two calls. update forwards only C2C messages to showMessage. The send,
 * WeChat and behavior methods each fire one request. Their failure codes select the VIP dialog,
 * the WeChat dialog or showIosDlg, and other failures fall back to onMessageShow, except in the
 * extra-parameter send, which shows nothing.
 */
package com.selrono.app.xtt.mvp.chat;

import android.app.Dialog;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements BasePresenter, Observer {

    /**
     * Numeric codes 0 to 3 that callers can pass as chatType to sendPrivate.
     */
    public static int CHAT_TYPE_TEXT = 0;
    public static int CHAT_TYPE_VIDEO = 1;
    public static int CHAT_TYPE_IMAGE = 2;
    public static int CHAT_TYPE_VOICE = 3;
    /**
     * Set in the constructor and used by every callback, so it must not be null.
     */
    private ChatViews chatViews;

    public ChatPresenter(ChatViews chatViews) {
        this.chatViews = chatViews;
    }

    @Override
    public void start() {
        // Registers this presenter so the listener's notifications reach update; stop undoes this
        // with deleteObserver.
        IMMessageListener.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        IMMessageListener.getInstance().deleteObserver(this);
    }


    /**
     * The dialog is not used here; it is handed back unchanged to onSendPrivate(Dialog) on
     * success.
     */
    public void sendPrivate(long toUserId, int chatType, String message,  Dialog dialog){
        NetWorkRequest.sendPrivate(toUserId, chatType, message, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onSuccess(NetWordResult result)  {
                chatViews.onSendPrivate(dialog);
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                // Code 11027 opens the VIP dialog. Codes 20001, 20002 and 20003 all go to
                // showIosDlg with the code. Any other code, or a network failure (no result),
                // shows msg.
                if (fail == null) {
                    chatViews.onMessageShow(msg);
                } else if(fail.getError().getCode() == 11027){
                    chatViews.onShowVipDlg();
                }else if(fail.getError().getCode() == 20001){
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                }else if(fail.getError().getCode() == 20002){
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                }else if(fail.getError().getCode() == 20003){
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                }else {
                    chatViews.onMessageShow(msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));

    }

    /**
     * Variant that also sends extraType and extraParam; its success calls the no-argument
     * onSendPrivate rather than the dialog form.
     */
    public void sendPrivate(long toUserId, int chatType, String message,  int extraType,
                            String extraParam) {
        NetWorkRequest.sendPrivate(toUserId, chatType, message, extraType, extraParam, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onSuccess(NetWordResult result) {
                chatViews.onSendPrivate();
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                // A network failure brings no result and, like other codes, shows nothing.
                if (fail == null) {
                    return;
                }
                if (fail.getError().getCode() == 11027) {
                    chatViews.onShowVipDlg();
                } else if (fail.getError().getCode() == 20001) {
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                } else if (fail.getError().getCode() == 20002) {
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                } else if (fail.getError().getCode() == 20003) {
                    chatViews.showIosDlg(msg, fail.getError().getCode());
                }
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * sendType and wechatNumber go to opWechat unchanged, and the number is also captured by the
     * success callback.
     */
    public void opWechat(long userId, long toUserId, int sendType, final String wechatNumber) {
        NetWorkRequest.opWechat(userId, toUserId, sendType, wechatNumber, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onSuccess(NetWordResult result) {
                // A blank number, as StringUtil.isBlank judges it, skips onSendWechatSuccess, but
                // onOpWechat still runs after this check in every success.
                if (!StringUtil.isBlank(wechatNumber)) {
                    chatViews.onSendWechatSuccess(wechatNumber);
                }
                chatViews.onOpWechat();
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                // Code 20000 opens the WeChat dialog instead of showing msg. A network failure
                // brings no result.
                if (fail != null && fail.getError().getCode() == 20000) {
                    chatViews.onShowWechatDlg();
                } else {
                    chatViews.onMessageShow(msg);

                }
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * The listener must pass a TIMMessage as arg, since the cast here is unchecked.
     */
    @Override
    public void update(Observable o, Object arg) {
        TIMMessage message = (TIMMessage) arg;
        // Group and other conversation types are dropped, so only one-to-one messages reach the
        // chat view.
        if (message.getConversation().getType() == TIMConversationType.C2C) {
            chatViews.showMessage(message);
        }
    }

    /**
     * Sends sender and receiver ids with the type, extra id and content; success is ignored, and a
     * failure's message is shown.
     */
    public void addBehavior(long fromUserId, long toUserId, int type, long extraId, String content){
        NetWorkRequest.addBehavior(fromUserId, toUserId, type, extraId, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                chatViews.onMessageShow(msg);
            }

            @Override
            public void onSuccess(NetWordResult result) {

            }

            @Override
            public void onEnd() {

            }
        }));
    }


}
