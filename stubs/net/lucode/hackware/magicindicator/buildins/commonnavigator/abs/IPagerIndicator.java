package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: told where the titles are (their bounds in the
 * navigator, in order) and how the pages scroll.
 */
public interface IPagerIndicator {

    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
