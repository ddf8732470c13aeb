package unnamed;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter under a readable name: the number of tabs,
 * each tab's title view and the indicator drawn under them.
 */
public abstract class TitleNavigatorAdapter {

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
