/*
 * Sends one behavior record to the server with no view attached. start and stop do nothing, and
 * the request's begin, fail, success and end callbacks are all empty, so the caller never learns
 * whether the record was stored.
 */
package com.selrono.app.xtt.mvp;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.network.NetWorkRequest;

public class RegisterBehaviorPresenter implements BasePresenter {
    public RegisterBehaviorPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {


    }

    public void addBehavior(int type, long extraId, String content){
        // Arguments go out in the order 0, extraId, type, 0, content; ChatPresenter.addBehavior
        // fills these same slots with sender id, receiver id, type and extra id.
        NetWorkRequest.addBehavior(0, extraId, type, 0, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onFail(NetWordResult fail, String msg) {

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
