/*
 * Two callbacks for VipItemPresenter: one receives the parsed item list from getVipItem, the other
 * the raw order reply from payVip. Errors from either call use BaseView's onMessageShow.
 */
package com.selrono.app.xtt.mvp.vip;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.xtt.network.model.VipItemResult;

public interface VipViews extends BaseView
{
	void onGetVipItem(VipItemResult vipItemResult);
	void onPayOrder(NetWordResult result);
}
