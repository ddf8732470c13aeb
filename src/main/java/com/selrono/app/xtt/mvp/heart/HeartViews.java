/*
 * View side of HeartPresenter, with one signal for success and one for failure of a request.
 */
package com.selrono.app.xtt.mvp.heart;

import com.selrono.app.baselibrary.base.BaseView;

/**
 * @描述 心跳view
 */
public interface HeartViews extends BaseView {
    void onSuccess();
    void onFail();

}
