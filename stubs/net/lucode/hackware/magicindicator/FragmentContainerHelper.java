package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for MagicIndicator's FragmentContainerHelper: on a page change it selects the page on
 * the indicator and animates the indicator from the last page to it.
 */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private int lastSelectedIndex;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastSelectedIndex) return;
        if (animator != null) animator.cancel();
        // No scroll state reaches the indicator here; the library's helper also dispatches
        // settling when the animation starts and idle when it ends.
        magicIndicator.onPageSelected(selectedIndex);
        animator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                magicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        animator.start();
        lastSelectedIndex = selectedIndex;
    }
}
