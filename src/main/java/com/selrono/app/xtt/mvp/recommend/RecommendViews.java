/*
 * Callbacks RecommendPresenter uses to deliver the recommendation list, action results and the
 * no-data case to the screen.
 */
package com.selrono.app.xtt.mvp.recommend;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.RecommendModel;

import java.util.ArrayList;

public interface RecommendViews extends BaseView {
    void onGetData(ArrayList<RecommendModel> list, long firstUserId, String tipStr);

    void onAddBehavior();

    void onLikeSuccess();

    void noData();

}
