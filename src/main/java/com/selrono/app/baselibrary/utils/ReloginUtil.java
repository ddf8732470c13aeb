/*
 * Forces a fresh login by clearing tracked activities, then routing to the login page with clean
 * set to true.
 */
package com.selrono.app.baselibrary.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReloginUtil {

    /**
     * 重新登录
     */
    public static void relogin() {
        ActivityCollector.clearAll();
        ARouter.getInstance().build("/app/newlogin").withBoolean("clean", true).navigation();
    }
}
