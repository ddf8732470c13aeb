/*
 * Drives two separate requests for one VipViews. getVipItem fetches the item list and parses its
 * result into a VipItemResult. payVip places an order and hands the raw NetWordResult to the view
 * without parsing it. The two calls share only the view, and nothing here orders them, so a caller
 * must supply the item id for payVip itself.
 */
package com.selrono.app.xtt.mvp.vip;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.VipItemResult;

import org.json.JSONException;

public class VipItemPresenter implements BasePresenter {
    private VipViews views;

    public VipItemPresenter(VipViews views) {
        this.views = views;
    }

    /**
     * The parsed VipItemResult goes to the view without a null check.
     */
    public void getVipItem() {
        NetWorkRequest.getVip(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                VipItemResult vipItemResult = GsonUtil.GsonToBean(result.getResult(), VipItemResult.class);
                views.onGetVipItem(vipItemResult);
            }

            @Override
            public void onFail(NetWordResult result,String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * All five arguments go to NetWorkRequest.payOrder unchanged and in this order. Nothing here
     * checks payType, action or channel, so any int value is sent on.
     */
    public void payVip(long payUserId, int payType, long itemId, int action, int channel) {
        NetWorkRequest.payOrder(payUserId, payType, itemId, action, channel, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                // The order reply stays unparsed, so the view must read the order details from
                // result itself.
                views.onPayOrder(result);
            }

            @Override
            public void onFail(NetWordResult result,String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
