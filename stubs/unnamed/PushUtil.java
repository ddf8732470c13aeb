package unnamed;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push client under a readable name. This device has no Xiaomi push
 * service, so there is no push token: getPushToken answers null.
 */
public final class PushUtil {

    private PushUtil() {
    }

    public static String getPushToken(Context context) {
        return null;
    }
}
