package com.selrono.app.xtt.im;

import com.selrono.app.baselibrary.utils.Logutil;

/**
 * Keeps the phone maker's push token for the IM account. This build has no offline push service,
 * so registering it with IM only logs it.
 */
public class ThirdPushTokenMgr {

    private static ThirdPushTokenMgr instance;

    private boolean isLogin;
    private String thirdPushToken;

    public static synchronized ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setThirdPushToken(String thirdPushToken) {
        this.thirdPushToken = thirdPushToken;
    }

    /**
     * Only a logged-in account with a token is registered; a zero id means that maker is unused.
     */
    public void setPushTokenToTIM(long vivoCertId, long huaweiCertId, long miCertId, long mzCertId) {
        if (!isLogin || thirdPushToken == null || thirdPushToken.length() == 0) {
            return;
        }
        Logutil.printD("push token for IM: " + thirdPushToken + " certs: " + vivoCertId + "," + huaweiCertId
                + "," + miCertId + "," + mzCertId);
    }
}
