/*
 * Requests an asset record through NetWorkRequest.getAsset, which takes no arguments here. Gson
 * turns the reply's result field into an AssetVo, which is handed to UserAssetViews. Failures
 * deliver only the message text to onMessageShow.
 */
package com.selrono.app.xtt.mvp.userasset;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.model.AssetVo;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;

public class UserAssetPresenter implements BasePresenter {
    private UserAssetViews views;

    public UserAssetPresenter(UserAssetViews views) {
        this.views = views;
    }



    public void getUserAsset(){
        NetWorkRequest.getAsset(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                // Nothing sits between GsonToBean and onGetUserAsset to check the model, so the
                // view gets whatever object the parse yields, including a null or partly filled
                // AssetVo.
                AssetVo assetVo = GsonUtil.GsonToBean(result.getResult(), AssetVo.class);
                views.onGetUserAsset(assetVo);
            }

            @Override
            public void onFail(NetWordResult result,String message) {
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
