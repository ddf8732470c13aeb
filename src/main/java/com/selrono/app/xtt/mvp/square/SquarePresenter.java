/*
 * Drives a group chat screen: joining and leaving a group through the server, sending group
 * messages, and passing incoming group messages from the IM listener to a SquareViews. start
 * registers the presenter as an Observer of the shared IMMessageListener and stop removes it. They
 * must be paired, or the listener keeps a reference to this presenter and its view. Sending has a
 * recovery path: a failure with code 11040 hands the group, type and content to views.reJoinGroup,
 * and reJoinGroup here re-enters the group and then resends them.
 */
package com.selrono.app.xtt.mvp.square;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class SquarePresenter implements BasePresenter, Observer {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_RICH_TEXT = 4;


    private SquareViews views;

    public SquarePresenter(SquareViews views) {
        this.views = views;
    }

    @Override
    public void start() {
        IMMessageListener.getInstance().addObserver(this);
    }

    /**
     * Enters the group like joinGroup, then resends content with the same groupId and
     * groupChatType. The send starts only after the server confirms entry. A failed entry shows
     * the message and nothing is sent.
     */
    public void reJoinGroup(long userId, long userJoinGroupId, final long groupId, final long groupChatType, final String content) {
        NetWorkRequest.enterGroup(userId, userJoinGroupId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onJoinGroup();
                sendGroupChat(groupId, groupChatType, content);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));


    }


    public void joinGroup(long userId, long userJoinGroupId) {
        NetWorkRequest.enterGroup(userId, userJoinGroupId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onJoinGroup();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));
    }

    /**
     * Leaves the group; success needs no view update, and a failure shows the message.
     */
    public void quitGroup(long userId, long userJoinGroupId) {
        NetWorkRequest.quitGroup(userId, userJoinGroupId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));
    }


    /**
     * Posts content to the group; the arguments are final because the failure callback passes them
     * on for the rejoin path.
     */
    public void sendGroupChat(final long groupId, final long groupChatType, final String content) {

        NetWorkRequest.sendGroupChat(groupId, groupChatType, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onSendSuccess();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // A network error comes without a result.
                if (result == null) {
                    views.onMessageShow(message);
                    return;
                }

                // Codes 20001, 20002 and 20003 each pass the message and that same code to
                // showIosDlg.
                if (result.getError().getCode() == 20001) {
                    views.showIosDlg(message, result.getError().getCode());
                } else if (result.getError().getCode() == 20002) {
                    views.showIosDlg(message, result.getError().getCode());
                } else if (result.getError().getCode() == 20003) {
                    views.showIosDlg(message, result.getError().getCode());
                } else if (result.getError().getCode() == 11040) {
                    // not in the group any more: rejoin, then resend
                    views.reJoinGroup(groupId, groupChatType, content);
                } else {
                    views.onMessageShow(message);
                }

            }
        }));
    }

    @Override
    public void stop() {
        IMMessageListener.getInstance().deleteObserver(this);
    }

    /**
     * Called by IMMessageListener for each notified message; arg is cast to TIMMessage, and only
     * messages from group conversations reach the view, while other conversation types are
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        TIMMessage timMessage = (TIMMessage) arg;
        if (timMessage.getConversation().getType() == TIMConversationType.Group)
            views.showMessage(timMessage);
    }

}
