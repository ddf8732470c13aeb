/*
 * Observes the IMMessageListener singleton for one-to-one IM messages between start and stop. It
 * also loads pages from getInvitationList by key into RecommendModel lists and sends relation and
 * behavior requests whose success is ignored. All network failures become message text on
 * OfflineViews, and none of the requests reports begin or end. stop must follow start, or the
 * singleton keeps this presenter and its view registered.
 */
package com.selrono.app.xtt.mvp.offline;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * @描述 邀约
 */
public class OfflinePresenter implements BasePresenter, Observer {
    private OfflineViews views;

    public OfflinePresenter(OfflineViews views) {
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
        // The cast assumes every notification is a TIMMessage. Messages from conversation types
        // other than C2C are dropped.
        TIMMessage message = (TIMMessage) data;
        if (message.getConversation().getType() == TIMConversationType.C2C) {
            views.showMessage(message);
        }
    }

    public void getList(String key, int pageNum, int pageSize) {
        NetWorkRequest.getInvitationList(key, pageNum, pageSize, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // Parsing expects the result to hold a list of RecommendModel entries. The
                // unchecked cast holds only if GsonToList returns an ArrayList.
                ArrayList<RecommendModel> models = (ArrayList<RecommendModel>) GsonUtil.GsonToList(result.getResult(), RecommendModel.class);
                views.onGetList(models);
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
     * Four-argument form: relates to a target user with a type, a relation type and a note. The
     * view learns only about failures.
     */
    public void addRelation(long target_user_id, int type, int relation_type, String note) {
        NetWorkRequest.addRelation(target_user_id, type, relation_type, note, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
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

    /**
     * Passes its arguments straight to the behavior request. Success leaves no trace on the view.
     */
    public void addBehavior(long user_id, long target_user_id, int behavior_type, long targetAttributeId, String targetAttributeValue) {
        NetWorkRequest.addBehavior(user_id, target_user_id, behavior_type, targetAttributeId, targetAttributeValue, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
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

    /**
     * Two-argument overload for a user id and a relation type. It handles failure the same way as
     * the four-argument form.
     */
    public void addRelation(long user_id, int relation_type) {
        NetWorkRequest.addRelation(user_id,  relation_type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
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

}
