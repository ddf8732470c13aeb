/*
 * Requests a UserAuthModel for a user through NetWorkRequest.getUserAuth, parses the reply's
 * result field with Gson and delivers the model to UserAuthViews. Failures deliver only the
 * message text.
 */
package com.selrono.app.xtt.mvp.userauth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.model.UserAuthModel;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;

public class UserAuthPresenter implements BasePresenter
{
	private UserAuthViews views;

	public UserAuthPresenter(UserAuthViews views)
	{
		this.views = views;
	}

	/**
	 * userId and userIdState go to NetWorkRequest.getUserAuth unchanged and in this order.
	 * UserDetailPresenter.getUserDetail takes the same pair of arguments.
	 */
	public void getUserAuth(long userId, long userIdState)
	{
		NetWorkRequest.getUserAuth(userId, userIdState, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack()
		{
			@Override
			public void onBegin()
			{

			}

			@Override
			public void onSuccess(NetWordResult result) throws JSONException
			{
				// The parsed model is passed on without a null check, so the view must handle an
				// empty or partial UserAuthModel.
				UserAuthModel userAuth = GsonUtil.GsonToBean(result.getResult(), UserAuthModel.class);
				views.onGetUserAuth(userAuth);
			}

			@Override
			public void onFail(NetWordResult result,String message)
			{
				views.onMessageShow(message);
			}

			@Override
			public void onEnd()
			{

			}
		}));
	}


	@Override
	public void start()
	{

	}

	@Override
	public void stop()
	{

	}
}
