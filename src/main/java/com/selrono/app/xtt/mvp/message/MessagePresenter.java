/*
 * Combines one-to-one IM messages pushed through the IMMessageListener singleton with network
 * requests for chat setup, a paged list and behavior logging. start registers this presenter as an
 * Observer and stop removes it. Each start needs a matching stop, because the singleton holds the
 * presenter and its view until then. Network results go to MessageViews unparsed, and every
 * request except clearAll turns a failure into message text.
 */
package com.selrono.app.xtt.mvp.message;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * @描述 消息P层
 */
public class MessagePresenter implements BasePresenter,Observer {
    private MessageViews views;

    public MessagePresenter(MessageViews views) {
        this.views = views;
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
    public void update(Observable observable, Object data) {
        // Every notification is cast to TIMMessage, so the listener must publish only messages.
        // Only C2C conversations reach the view, and other types are dropped.
        TIMMessage message = (TIMMessage) data;
        if (message.getConversation().getType() == TIMConversationType.C2C) {
            views.onGetSystemMessage(message);
        }

    }

    /**
     * Forwards the chat setup result unparsed, with no begin or end events.
     */
    public void init(long user_id) {
        NetWorkRequest.chatInit(user_id, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                views.onInit(result);

            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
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
     * 日志打点
     */
    public void clearAll(long user_id, int behavior_type, String udid) {
        // Logs a behavior with the user as both actor and target, attribute id 0 and the udid as
        // attribute value. Every callback is empty, so the view sees neither success nor failure.
        NetWorkRequest.addBehavior(user_id, user_id, behavior_type, 0,udid, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
        @Override
        public void onSuccess(NetWordResult result) {

        }

        @Override
        public void onFail(NetWordResult result, String error) {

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
     * 日志打点
     */
    public void addBehavior(long user_id, long target_user_id, int behavior_type, long targetAttributeId,String targetAttributeValue) {
        // Passes all five arguments to the request in order. Success is ignored, and only failures
        // reach the view.
        NetWorkRequest.addBehavior(user_id, target_user_id, behavior_type, targetAttributeId,targetAttributeValue, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {

            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
    public void getList(long user_id, int pageNum, int pageSize, int type) {
        // Sends the page request with the user id first and hands the whole result to the view
        // without parsing it.
        NetWorkRequest.wechatList(user_id, pageNum, pageSize, type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                views.onGetData(result);
            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
}
