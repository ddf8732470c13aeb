/*
 * Single success callback for AuthPresenter; errors arrive through BaseView's onMessageShow.
 */
package com.selrono.app.xtt.mvp.auth;

import com.selrono.app.baselibrary.base.BaseView;

public interface AuthViews extends BaseView {
    void onAuth();
}
