/*
 * Drives the butler screen through three requests: the item list, paying an order, and the record
 * list. Only getButler parses its response, mapping it to ButlerItemResponse and passing on its
 * data list; the other two hand the raw result to the view. getButler alone brackets its request
 * with onBegin and onFinish on the view, so loading state shows only for it. Each failure's
 * message goes to onMessageShow.
 */
package com.selrono.app.xtt.mvp.butler;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.response.ButlerItemResponse;

import org.json.JSONException;

public class ButlerPresenter implements BasePresenter {

    private ButlerViews views;

    public ButlerPresenter(ButlerViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void getButler(){
        NetWorkRequest.getButlerItem(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) {
                // The result's JSON text is mapped onto ButlerItemResponse, and only its data list
                // reaches the view.
                ButlerItemResponse butlerItemResponse = GsonUtil.GsonToBean(result.getResult(), ButlerItemResponse.class);
                views.onGetButler(butlerItemResponse.getData());
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {
                // Paired with onFinish in onEnd so the view can show and hide a loading state
                // around this request.
                views.onBegin();
            }

            @Override
            public void onEnd() {
                views.onFinish();
            }
        }));
    }

    /**
     * All five arguments reach payOrder in the same order, and the raw result goes to onPayButler
     * for the view to read.
     */
    public void payButler(long userId, int butlerId, long amount, int productId, int paType){
        NetWorkRequest.payOrder(userId, butlerId, amount, productId, paType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onPayButler(result);
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * Takes no user id; the raw record result is handed to onGetButlerRecord.
     */
    public void getButlerRecord(){
        NetWorkRequest.butlerRecord(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onGetButlerRecord(result);
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
    
}
