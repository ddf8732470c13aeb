package com.selrono.app.baselibrary.utils;

import unnamed.Router;

public class ReloginUtil {

    /**
     * 重新登录
     */
    public static void relogin() {
        // Runs ActivityCollector.clearAll first, then routes to /app/newlogin with clean set.
        ActivityCollector.clearAll();
        Router.getInstance().build("/app/newlogin").withBoolean("clean", true).navigation();
    }
}
