package unnamed;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's UIUtil under a readable name: dp to pixels.
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dp2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
