package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's title views, left to
 * right, over the adapter's indicator. The selected title is marked and the indicator moves with
 * the page scroll.
 */
public class CommonNavigator extends FrameLayout {

    private final FrameLayout indicatorContainer;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        indicatorContainer = new FrameLayout(context);
        addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The titles sit in a plain row that cannot scroll. The library's navigator holds them in
        // a horizontal scroll view unless adjust mode is on.
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the titles and the indicator from the adapter; the first title starts selected.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titles.clear();
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        // The titles are built once for each setAdapter call. The library's navigator also
        // rebuilds them when its adapter calls notifyDataSetChanged, which this stub's adapter
        // does not offer.
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            bounds.add(new Rect(titleContainer.getLeft() + title.getLeft(), title.getTop(),
                    titleContainer.getLeft() + title.getRight(), title.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
        indicator.onPageScrolled(currentIndex, 0f, 0);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected();
            } else {
                titles.get(i).onDeselected();
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    /**
     * position is the page at the left and positionOffset how far the next one has come in (0..1).
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.isEmpty()) return;
        int from = Math.max(0, Math.min(position, titles.size() - 1));
        int to = Math.min(from + 1, titles.size() - 1);
        if (to != from) {
            titles.get(from).onLeave(positionOffset);
            titles.get(to).onEnter(positionOffset);
        }
        if (positionOffset == 0f && position == currentIndex) {
            // Settled on the selected page: every title shows its final colour.
            for (int i = 0; i < titles.size(); i++) {
                if (i == position) {
                    titles.get(i).onSelected();
                } else {
                    titles.get(i).onDeselected();
                }
            }
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
