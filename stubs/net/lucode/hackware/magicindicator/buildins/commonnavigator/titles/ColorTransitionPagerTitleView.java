package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView: while a page scrolls, the title
 * fades between the normal and the selected colour.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(float enterPercent) {
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void onLeave(float leavePercent) {
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }
}
