package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Stand-in for Huawei's HMS agent. This device has no HMS core, so connecting and asking for a
 * push token both report that the service is unavailable, and no token is delivered.
 */
public final class HMSAgent {

    /**
     * The result code of every call here: HMS is not available on this device.
     */
    public static final int HMS_UNAVAILABLE = -1000;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(HMS_UNAVAILABLE);
        }
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(HMS_UNAVAILABLE);
            }
        }
    }
}
