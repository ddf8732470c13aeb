package unnamed;

import android.content.Context;

/**
 * Stand-in for the OPPO push client (PushManager) under a readable name. This device has no OPPO
 * push service, so isSupported answers false and register reports failure to the callback.
 */
public final class PushManager {

    /**
     * The code register reports: the push service is not on this device.
     */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, RegisterCallback callback) {
        if (callback != null) {
            callback.onRegister(ERROR_SERVICE_UNAVAILABLE, null);
        }
    }
}
