package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ViewPagerIndicator library's view (its obfuscated members keep their names):
 * a row of dots, one per page, the current page's dot highlighted. a(ViewPager) attaches it to a
 * pager and follows its page changes; a(int) fixes the number of dots, which otherwise is the
 * pager adapter's count.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * The dot colors here, and the radius and gap set in the constructor, are fixed values. The
     * constructor reads no attributes of its own, while the library takes its look from XML
     * attributes.
     */
    private static final int COLOR_NORMAL = 0xFFD0D0D0;
    private static final int COLOR_SELECTED = 0xFFE2C09A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int count = -1;
    private int current;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    /**
     * setViewPager: follows the pager from its current page on.
     */
    public void a(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /**
     * Sets the number of dots.
     */
    public void a(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    private int dots() {
        if (count >= 0) {
            return count;
        }
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = dots();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + (n > 0 ? n * 2 * radius + (n - 1) * gap : 0));
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = dots();
        if (n <= 0) {
            return;
        }
        float rowWidth = n * 2 * radius + (n - 1) * gap;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int selected = Math.min(current, n - 1);
        for (int i = 0; i < n; i++) {
            paint.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    /**
     * Empty in this stub: the highlight jumps to a dot only when onPageSelected fires. The library
     * instead moves its indicator along with the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
