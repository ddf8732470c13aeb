/*
 * Adapts network subscriber events to a simpler BaseCallBack. Start and completion become onBegin
 * and onEnd, and errors become onFail with the exception message. Each result is then routed by
 * its status and login flag. The subscriber is held in one field, so every getNetWorkSubscriber
 * call on the same instance returns the same object.
 */
package com.selrono.app.baselibrary.network;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ReloginUtil;
import com.selrono.app.baselibrary.utils.StringUtil;

import org.json.JSONException;

/**
 * 网络请求结果返回统一封装
 */
public class NetWorkCallBack {

    private BaseCallBack callBack = null;

    public NetWorkCallBack(BaseCallBack callBack) {
        super();
        this.callBack = callBack;
    }

    public NetWorkSubscriber getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    /**
     * @Description: 回调接口
     */
    public interface BaseCallBack {
        void onSuccess(NetWordResult result) throws JSONException;

        void onFail(NetWordResult result, String message);

        void onBegin();

        void onEnd();
    }

    /**
     * Each callback use is null-checked, so with a null callback the subscriber still logs and can
     * still trigger relogin.
     */
    private NetWorkSubscriber netWorkSubscriber = new NetWorkSubscriber() {
        @Override
        public void onStart() {
            if (callBack != null) {
                callBack.onBegin();
            }
            Logutil.printD("onStart");
        }

        @Override
        public void onCompleted() {
            if (callBack != null) {
                callBack.onEnd();
            }
            Logutil.printD("onCompleted");
        }

        @Override
        public void onError(Throwable e) {

            try {
                if (callBack != null) {
                    // There is no response on this path, so result is null and the message is
                    // whatever the exception carries, possibly null.
                    callBack.onFail(null, e.getMessage());
                    // Calling onEnd after onFail means the end signal also arrives on the error
                    // path.
                    callBack.onEnd();
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onNext(NetWordResult result) {
            try {
                if (result.getStatus() == 1) {
                    // Status 1 with isLogin set sends the user to relogin instead of calling
                    // onSuccess.
                    if (!result.isLogin()) {
                        if (callBack != null) {
                            callBack.onSuccess(result);
                        }
                    } else {
                        ReloginUtil.relogin();
                    }
                } else {
                    //失败
                    String message = "未知错误";
                    // If the server message is blank, the default 未知错误 is passed instead.
                    if (!StringUtil.isBlank(result.getError().getMessage())) {
                        message = result.getError().getMessage();
                    }
                    if (callBack != null) {
                        callBack.onFail(result, message);
                    }
                    // Unlike the success branch, here onFail still runs before relogin.
                    if (result.isLogin()) {
                        ReloginUtil.relogin();
                    }
                }
            } catch (Exception e) {
                // JSONException from onSuccess, or any other exception such as a missing error
                // object, is only printed and not passed on.
                e.printStackTrace();
            }
        }
    };

}
