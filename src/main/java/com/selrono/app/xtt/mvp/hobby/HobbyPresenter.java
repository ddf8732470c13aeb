/*
 * Sends a user id and hobby text through NetWorkRequest.addHobby and reports the returned id,
 * converted to long, to HobbyViews. Begin and end events are passed on to the view so it can show
 * progress.
 */
package com.selrono.app.xtt.mvp.hobby;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.network.NetWorkRequest;

/**
 * @描述 爱好p层
 */
public class HobbyPresenter implements BasePresenter {
    private HobbyViews views;

    public HobbyPresenter(HobbyViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void addHobby(int userId, String hobby) {
        NetWorkRequest.addHobby(userId, hobby, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                Logutil.printD("addHobby:"+ GsonUtil.GsonToString(result));
                // A null result becomes id 0. Otherwise the value must be a Double, as Gson
                // produces for untyped JSON numbers, and longValue truncates it, so 42.0 gives 42.
                // Any other type throws ClassCastException.
                if(result.getResult()==null){
                    views.onSuccess(0);
                }else {
                    views.onSuccess(new Double((Double) result.getResult()).longValue());
                }
            }

            @Override
            public void onFail(NetWordResult result, String error) {

                // Failures surface only as the error text, because the view has no separate
                // failure callback here.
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
