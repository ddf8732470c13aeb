package com.selrono.app.jpush;

import android.content.Context;

/**
 * Stand-in for the app's wrapper of the one-key (operator) sign-in service, which is not here: it
 * reports the service unavailable, so the callers fall back to the SMS panels.
 */
public class JpushManager {

    public interface LoginAuthListener {
        void onSuccess(String token);

        void onError();
    }

    /**
     * Whether one-key sign-in can run on this device: never here.
     */
    public static boolean verifyEnable(Context context) {
        return false;
    }

    /**
     * Asks for a sign-in token: the service is absent, so this reports an error.
     */
    public static void preLogin(Context context, LoginAuthListener listener) {
        listener.onError();
    }
}
