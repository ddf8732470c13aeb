/*
 * Runs two independent requests and hands their results to HomeViews. autoLogin forwards the raw
 * NetWordResult without parsing it. checkVersion reads a remind time from the result and then
 * opens an UpdateDialog on the given activity. Neither request reports begin or end, so the view
 * gets no progress events, and errors reach it only as message text.
 */
package com.selrono.app.xtt.mvp.home;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.dialog.UpdateDialog;
import com.selrono.app.xtt.model.UpdateModel;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 首页P层
 */
public class HomePresenter implements BasePresenter {
    private HomeViews views;
    public HomePresenter(HomeViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The view receives the whole result and must interpret it itself.
     */
    public void autoLogin(long user_id){
        NetWorkRequest.autoLogin(user_id, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAutoLogin(result);
            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    public void checkVersion(final HomeActivity mContext){
        NetWorkRequest.checkVersion(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                // The result is serialized back to JSON with Gson so that org.json can read a
                // single field without a model class.
                String s= GsonUtil.GsonToString(result.getResult());
                JSONObject obj=new JSONObject(s);
                // getLong throws JSONException when remindTime is absent or not numeric. The
                // exception leaves onSuccess before the dialog is built, so no dialog appears.
                views.onCheckVersion(obj.getLong("remindTime"));
                // The same raw result is mapped a second time, into UpdateModel, to fill the
                // dialog.
                UpdateModel updateModel=GsonUtil.GsonToBean(result.getResult(), UpdateModel.class);
                UpdateDialog updateDialog = new UpdateDialog(mContext, updateModel);
                updateDialog.showDialog();
            }

            @Override
            public void onFail(NetWordResult result, String error) {
                views.onMessageShow(error);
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
