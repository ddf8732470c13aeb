/*
 * Loads one user's details through NetWorkRequest.getUserDetail and uses Gson to parse the result
 * field into a RecommendModel. Unlike UserAssetPresenter and UserAuthPresenter, this presenter
 * gives the view both the parsed model and the raw NetWordResult. That lets the view read reply
 * fields the model does not map. Failures go to onMessageShow.
 */
package com.selrono.app.xtt.mvp.userdetail;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.RecommendModel;

public class UserDetailPresenter implements BasePresenter {
    private UserDetailViews views;

    public UserDetailPresenter(UserDetailViews views) {
        this.views = views;
    }

    /**
     * Takes the same userId and userIdState pair as UserAuthPresenter.getUserAuth and forwards
     * both unchanged.
     */
    public void getUserDetail(long userId, long userIdState) {
        NetWorkRequest.getUserDetail(userId, userIdState, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                RecommendModel recommendModel = GsonUtil.GsonToBean(result.getResult(), RecommendModel.class);
                views.onGetUser(recommendModel,result);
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
