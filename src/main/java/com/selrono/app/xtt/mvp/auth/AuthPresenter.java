/*
 * Sends one auth request built from a user id, a type, a real name and an id card string, then
 * reports the outcome to AuthViews. Success calls onAuth with no data, and failure shows the
 * message. Begin, end, start and stop are all empty.
 */
package com.selrono.app.xtt.mvp.auth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;

public class AuthPresenter implements BasePresenter {

    private AuthViews views;

    public AuthPresenter(AuthViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void auth(long userId, int type, String realName, String idCard){
        // realName and idCard are passed through unchanged, with no checking in this method.
        NetWorkRequest.auth(userId, type, realName, idCard, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAuth();
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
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
