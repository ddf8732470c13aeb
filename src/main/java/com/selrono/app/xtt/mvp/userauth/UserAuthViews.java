/*
 * Receives the UserAuthModel parsed by UserAuthPresenter; failures come through BaseView's
 * onMessageShow.
 */
package com.selrono.app.xtt.mvp.userauth;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.model.UserAuthModel;

public interface UserAuthViews extends BaseView
{
	void onGetUserAuth(UserAuthModel userAuthModel);
}
