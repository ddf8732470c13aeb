package com.tencent.imsdk.utils;

import android.os.Build;

/**
 * Stand-in for the Tencent IM SDK's device helper: tells the phone maker from android.os.Build.
 */
public final class IMFunc {

    private IMFunc() {
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei");
    }

    public static boolean isBrandOppo() {
        return is("oppo");
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
