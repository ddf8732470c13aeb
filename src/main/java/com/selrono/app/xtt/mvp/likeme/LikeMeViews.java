/*
 * Receives each page of UserBasicResponseModel entries that LikeMePresenter parses from a list
 * response.
 */
package com.selrono.app.xtt.mvp.likeme;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.UserBasicResponseModel;

import java.util.ArrayList;

/**
 * @描述 喜欢我的人view
 */
public interface LikeMeViews extends BaseView {
    void onLoadData(ArrayList<UserBasicResponseModel>list);
}
