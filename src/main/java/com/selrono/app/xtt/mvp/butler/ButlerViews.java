/*
 * Callbacks ButlerPresenter invokes: a parsed item list for getButler, and raw results for payment
 * and the record request.
 */
package com.selrono.app.xtt.mvp.butler;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.xtt.network.model.ButlerItemVo;

import java.util.List;

public interface ButlerViews extends BaseView {
    void onGetButler(List<ButlerItemVo> itemVoList);

    void onPayButler(NetWordResult result);

    void onGetButlerRecord(NetWordResult result);

}
