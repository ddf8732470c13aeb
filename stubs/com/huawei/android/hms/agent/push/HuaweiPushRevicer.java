package com.huawei.android.hms.agent.push;

import android.content.Intent;

/**
 * Stand-in for the HMS push receiver helper. Without HMS on this device no token or message ever
 * arrives, so a registered callback is never called and registering keeps nothing.
 */
public final class HuaweiPushRevicer {

    private HuaweiPushRevicer() {
    }

    public static void registerPushCallback(IPushCallback callback) {
    }

    public interface IPushCallback {
        void onReceive(Intent intent);
    }
}
