package com.selrono.app.xtt.im;

import android.content.Context;

import com.selrono.app.xtt.im.listener.IMMessageListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Starts the IM SDK, logs the account (or the visitor) in and out, and hangs IMMessageListener on
 * the SDK so the presenters hear of new messages.
 */
public class IMHelper {

    private static IMHelper instance;

    public interface IMLoginCallBack {
        void onSuccess();

        void onError(int code, String desc);
    }

    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void initTencentIM(Context context, int sdkAppId) {
        TIMManager.getInstance().init(context, sdkAppId);
        TIMManager.getInstance().addMessageListener(IMMessageListener.getInstance());
    }

    /**
     * The SDK of this build needs no accountType; it is taken for the callers' sake.
     */
    public void login(String identifier, String userSig, int sdkAppId, int accountType, final IMLoginCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout() {
        ThirdPushTokenMgr.getInstance().setIsLogin(false);
        TIMManager.getInstance().logout(null);
    }
}
