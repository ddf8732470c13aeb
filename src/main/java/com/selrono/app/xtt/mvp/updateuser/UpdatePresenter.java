/*
 * Posts profile changes for one user id through NetWorkRequest.userUpdate and tells the
 * UpdateViews whether the request worked. The parameters are logged as JSON before sending. On
 * success it calls onUpdate without reading the response; on failure it passes the message to
 * onMessageShow.
 */
package com.selrono.app.xtt.mvp.updateuser;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.network.NetWorkRequest;

import java.util.HashMap;

public class UpdatePresenter implements BasePresenter {
    private UpdateViews views;

    public UpdatePresenter(UpdateViews views) {
        this.views = views;
    }



    /**
     * Nothing here checks userId or the map, so empty or unusual values reach NetWorkRequest as
     * given.
     */
    public void update(long userId ,HashMap<String,String> updateParams){
        // Gson serialises the whole map for this debug line, so every key and value appears in the
        // log.
        Logutil.printD("updateParmas:"+GsonUtil.GsonToString(updateParams));
        NetWorkRequest.userUpdate(userId,updateParams,new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onUpdate();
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
