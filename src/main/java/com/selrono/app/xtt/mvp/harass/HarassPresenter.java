/*
 * Reads and updates the user's harassment-related settings on the server. getSetting parses the
 * response into a UserSettingVo for the view. updateSetting sends the type, only-show flag and
 * hidden-data state. On success it reports back the hidden-data state it sent, not a value read
 * from the response. Failures in both requests show the server's message.
 */
package com.selrono.app.xtt.mvp.harass;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.UserSettingVo;

public class HarassPresenter implements BasePresenter {

    private HarassViews views;

    public HarassPresenter(HarassViews views) {
        this.views = views;
    }


    public void getSetting() {
        NetWorkRequest.getHarass(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                UserSettingVo vo = GsonUtil.GsonToBean(netWordResult.getResult(), UserSettingVo.class);
                views.onGetSetting(vo);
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

    /**
     * Only hiddenDataState is read inside the callback, so the view receives the value the caller
     * passed in. type and onlyShowHear go only to the request.
     */
    public void updateSetting(final int type, int onlyShowHear, final int hiddenDataState) {
        NetWorkRequest.updateHarass(type, onlyShowHear, hiddenDataState, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // For example, updateSetting(t, s, 1) leads to onUpdate(1) once the request
                // succeeds, whatever the response body holds.
                views.onUpdate(hiddenDataState);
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
