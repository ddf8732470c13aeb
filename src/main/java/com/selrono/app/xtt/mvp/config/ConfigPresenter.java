/*
 * Fetches the app configuration from the network and merges it with the stored configuration
 * before handing it to the view. For each of four data sets (location, school, vehicle,
 * occupation), the stored local path is copied into the new model when the remote data URL matches
 * the stored one. When the URL has changed, the local path stays as parsed from the response. The
 * view is told when the request begins and finishes, so it can bracket the work.
 */
package com.selrono.app.xtt.mvp.config;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.wxapi.MD5Util;

public class ConfigPresenter implements BasePresenter {

    private ConfigViews views;

    public ConfigPresenter(ConfigViews views) {
        this.views = views;
    }

    public void getConfig() {
        NetWorkRequest.getConfig(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                final ConfigModel model = GsonUtil.GsonToBean(netWordResult.getResult(), ConfigModel.class);
                ConfigModel localConfig = AppUtil.config();
                Logutil.printD("config Url:" + model.getOccupationDataUrl());
                // With no stored configuration, no local path is copied and the model goes to the
                // view exactly as parsed.
                if (localConfig != null) {
                    // Equal URLs give equal MD5 digests, so this compares the two URLs after
                    // encoding both as UTF-8. For example, if the location URL is the same in both
                    // models, the stored location local path is carried over. Each of the four
                    // checks is independent.
                    if (MD5Util.MD5Encode(model.getLocationDataUrl(), "UTF-8").equals(MD5Util.MD5Encode(localConfig.getLocationDataUrl(), "UTF-8"))) {
                        model.setLocationLocalUrl(localConfig.getLocationLocalUrl());
                    }
                    if (MD5Util.MD5Encode(model.getSchoolDataUrl(), "UTF-8").equals(MD5Util.MD5Encode(localConfig.getSchoolDataUrl(), "UTF-8"))) {
                        model.setSchoolLocalUrl(localConfig.getSchoolLocalUrl());
                    }
                    if (MD5Util.MD5Encode(model.getVehicleDataUrl(), "UTF-8").equals(MD5Util.MD5Encode(localConfig.getVehicleDataUrl(), "UTF-8"))) {
                        model.setVehicleLocalUrl(localConfig.getVehicleLocalUrl());
                    }
                    if (MD5Util.MD5Encode(model.getOccupationDataUrl(), "UTF-8").equals(MD5Util.MD5Encode(localConfig.getOccupationDataUrl(), "UTF-8"))) {
                        model.setOccupationLocalUrl(localConfig.getOccupationLocalUrl());
                    }
                }
                // The merged model goes to the view whether or not any local path was copied.
                views.onConfig(model);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {
                // onBegin and onEnd forward to the view's begin and finish hooks around the
                // request.
                views.onBegin();
            }

            @Override
            public void onEnd() {
                views.onFinish();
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
