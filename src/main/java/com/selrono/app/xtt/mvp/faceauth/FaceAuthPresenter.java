/*
 * Submits a name and ID number for face authentication. On success it passes the parsed
 * FaceAuthResult to the view, and on failure it shows the failure message. start and stop are
 * empty, so the presenter holds no subscriptions or state besides its view.
 */
package com.selrono.app.xtt.mvp.faceauth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.FaceAuthResult;

public class FaceAuthPresenter implements BasePresenter {

    private FaceAuthViews views;

    public FaceAuthPresenter(FaceAuthViews views) {
        this.views = views;
    }

    public void faceAuth(String name,String idNumber){
        NetWorkRequest.faceAuth(name, idNumber, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // The response body is parsed with Gson into a FaceAuthResult and forwarded
                // unchanged.
                FaceAuthResult result = GsonUtil.GsonToBean(netWordResult.getResult(), FaceAuthResult.class);
                views.onAuth(result);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            // Begin and end are ignored, so the view gets no progress callbacks for this request.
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

    }

    @Override
    public void stop() {

    }
}
