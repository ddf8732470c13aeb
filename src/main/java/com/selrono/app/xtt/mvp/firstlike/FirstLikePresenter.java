/*
 * Loads a list of recommended users and records relations with users on the server. getData parses
 * the response into a list of RecommendLikeUserVo and hands it to the view. addRelations sends a
 * user id with a relation type and reports only failures. The two calls do not depend on each
 * other, and start and stop do nothing.
 */
package com.selrono.app.xtt.mvp.firstlike;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.RecommendLikeUserVo;

import java.util.ArrayList;

public class FirstLikePresenter implements BasePresenter {

    private FirstLikeViews views;

    public FirstLikePresenter(FirstLikeViews views) {
        this.views = views;
    }

    public void getData() {
        NetWorkRequest.getFirstLike(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // The cast matches the view's ArrayList parameter and succeeds only when the list
                // GsonUtil returns is an ArrayList.
                ArrayList<RecommendLikeUserVo> data = (ArrayList<RecommendLikeUserVo>) GsonUtil.GsonToList(netWordResult.getResult(), RecommendLikeUserVo.class);
                views.onGetLike(data);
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
     * Records a relation of the given type with the user.
     */
    public void addRelations(String userId,int relationType){
        NetWorkRequest.addRelations(userId, relationType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {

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
