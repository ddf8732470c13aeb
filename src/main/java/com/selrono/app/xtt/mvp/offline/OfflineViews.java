/*
 * Callbacks for pushed one-to-one IM messages and for each page of RecommendModel entries parsed
 * by OfflinePresenter.
 */
package com.selrono.app.xtt.mvp.offline;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

/**
 * @描述 离线view
 */
public interface OfflineViews extends BaseView {
    void showMessage(TIMMessage message);

    void onGetList(ArrayList<RecommendModel> models);
}
