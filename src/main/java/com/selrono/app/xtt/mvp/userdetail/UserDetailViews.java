/*
 * Receives a user's details as a RecommendModel together with the raw NetWordResult it was parsed
 * from, so the view can read data beyond the model.
 */
package com.selrono.app.xtt.mvp.userdetail;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.xtt.network.model.RecommendModel;

public interface UserDetailViews extends BaseView {
    void onGetUser(RecommendModel recommendModel, NetWordResult result);
}
