package unnamed;

import com.yy.mobile.rollingtextview.CharOrderStrategy;

/**
 * Stand-in for RollingTextView's strategies under a readable name: getDefault() rolls each
 * column straight through the char order from the old character to the new one.
 */
public class RollingCharStrategies {

    public static CharOrderStrategy getDefault() {
        return new CharOrderStrategy() {
            @Override
            public int indexAt(int from, int to, float progress) {
                return Math.round(from + (to - from) * progress);
            }
        };
    }
}
