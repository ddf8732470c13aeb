/*
 * Sends the user's feedback text and contact details to the server. It tells the view when the
 * request succeeded, or shows the failure message. The response data is never read, and start,
 * stop, begin and end do nothing.
 */
package com.selrono.app.xtt.mvp.feedback;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;

public class FeedBackPresenter implements BasePresenter {

    private FeedBackViews views;

    public FeedBackPresenter(FeedBackViews views) {
        this.views = views;
    }

    public void feedBack(String content,String contact){
        NetWorkRequest.feedBack(content, contact, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                // Success carries no payload here; the view only learns that the feedback was
                // submitted.
                views.onFeedBack();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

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
