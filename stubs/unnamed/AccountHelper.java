package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for an app-relaunch helper under a readable name: restart(activity) starts the app's
 * launcher activity again in a fresh task, clearing every screen that was open.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    public static void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
