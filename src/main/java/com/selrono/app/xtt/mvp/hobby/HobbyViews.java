/*
 * Receives the id that HobbyPresenter derives from a successful add request.
 */
package com.selrono.app.xtt.mvp.hobby;

import com.selrono.app.baselibrary.base.BaseView;

/**
 * @描述 爱好view
 */
public interface HobbyViews extends BaseView {
    void onSuccess(long id);
}
