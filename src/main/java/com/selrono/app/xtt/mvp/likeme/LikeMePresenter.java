/*
 * Fetches one page of user entries through NetWorkRequest.getLikeMeList and passes the parsed list
 * to LikeMeViews. Failures surface only as message text, and no progress is reported.
 */
package com.selrono.app.xtt.mvp.likeme;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.UserBasicResponseModel;

import java.util.ArrayList;

/**
 * @描述 喜欢我的人p层
 */
public class LikeMePresenter implements BasePresenter {
    private LikeMeViews views;

    public LikeMePresenter(LikeMeViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The arguments are reordered for the request, which takes the user id first, then page
     * number, page size and type.
     */
    public void requestList(final int pageNum, final int pageSize, long user_id, int type) {
        NetWorkRequest.getLikeMeList(user_id,pageNum,pageSize,type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The unchecked cast holds only if GsonToList returns an ArrayList. Each element
                // is built as a UserBasicResponseModel.
                ArrayList<UserBasicResponseModel> models=(ArrayList<UserBasicResponseModel>) GsonUtil.GsonToList(result.getResult(),UserBasicResponseModel.class);
                views.onLoadData(models);

            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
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
