package unnamed;

import android.content.Context;

/**
 * Stand-in for a launcher badge library under a readable name. The host has no launcher that
 * shows badge counts, so setting and clearing the count change nothing visible.
 */
public final class BadgeUtil {

    private BadgeUtil() {
    }

    public static void setBadge(Context context, int count) {
    }

    public static void clearBadge(Context context) {
    }
}
