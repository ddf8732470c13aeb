/*
 * Issues one NetWorkRequest.sendHeart call per sendHeart and maps each NetWorkCallBack callback
 * onto the HeartViews given at construction. start and stop do nothing, so the presenter registers
 * no listeners and needs no call order beyond construction.
 */
package com.selrono.app.xtt.mvp.heart;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.network.NetWorkRequest;

/**
 * @描述 心跳P层
 */
public class HeartPresenter implements BasePresenter {
    private HeartViews views;
    public HeartPresenter(HeartViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void sendHeart() {
        NetWorkRequest.sendHeart(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                views.onSuccess();
            }

            @Override
            public void onFail(NetWordResult result, String error) {
                // A failure reaches the view twice: first the onFail signal, then the error text
                // for display.
                views.onFail();
                views.onMessageShow(error);
            }

            @Override
            public void onBegin() {
                views.onBegin();
            }

            @Override
            public void onEnd() {
                views.onFinish();
            }
        }));
    }
}
