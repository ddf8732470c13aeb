/*
 * Sends a caller-built map of like-standard fields through NetWorkRequest.updateLikeStandard and
 * reports the outcome to the UpdateOplikeViews given at construction. On success it only signals
 * the view and does not read the reply body. On failure the message text goes to onMessageShow.
 */
package com.selrono.app.xtt.mvp.updateoplike;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.network.NetWorkRequest;

import java.util.Map;

public class UpdateOplikePresenter implements BasePresenter {
    private UpdateOplikeViews views;

    public UpdateOplikePresenter(UpdateOplikeViews views) {
        this.views = views;
    }




    /**
     * The map reaches NetWorkRequest unchanged from here. Both callbacks use the same views
     * reference, and stop does not clear it, so the view can still be called after a late reply.
     */
    public void updateOplike(Map<String,String> updateParams){
        NetWorkRequest.updateLikeStandard(updateParams,new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                Logutil.printD("onUpdate:");
                views.onUpdateLikeStandard();
            }

            @Override
            public void onFail(NetWordResult result,String message) {
                Logutil.printD("onFail:");
                views.onMessageShow(message);
            }

            @Override
            public void onEnd() {

            }
        }));
    }
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

}
