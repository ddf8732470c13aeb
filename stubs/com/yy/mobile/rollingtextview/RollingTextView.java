package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for RollingTextView (a text view whose characters roll to a new text): a TextView
 * whose setText rolls each character, right-aligned, through the char order to the new one.
 */
public class RollingTextView extends TextView {

    private final StringBuilder order = new StringBuilder();
    private long duration = 750L;
    private CharOrderStrategy strategy;
    private ValueAnimator animator;
    /**
     * Set while this class itself puts a text, so the rolling setText below lets it through.
     */
    private boolean direct;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(long duration) {
        this.duration = duration;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Adds characters the columns roll through, in this order.
     */
    public void addCharOrder(CharSequence orderList) {
        order.append(orderList);
    }

    /**
     * Sets the text, rolling to it when animate is true.
     */
    public void setText(CharSequence text, boolean animate) {
        if (animate) {
            setText(text);
        } else {
            put(text);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The TextView constructor sets its text before the fields here exist.
        if (direct || order == null || strategy == null || getText() == null) {
            super.setText(text, type);
            return;
        }
        roll(getText().toString(), text == null ? "" : text.toString());
    }

    private void put(CharSequence text) {
        if (animator != null) {
            animator.cancel();
        }
        direct = true;
        super.setText(text, BufferType.NORMAL);
        direct = false;
    }

    private void roll(final String from, final String to) {
        if (animator != null) {
            animator.cancel();
        }
        final int length = Math.max(from.length(), to.length());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                StringBuilder frame = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    char fromChar = charAt(from, i - (length - from.length()));
                    char toChar = charAt(to, i - (length - to.length()));
                    int fromIndex = fromChar == 0 ? -1 : order.indexOf(String.valueOf(fromChar));
                    int toIndex = toChar == 0 ? -1 : order.indexOf(String.valueOf(toChar));
                    if ((fromChar != 0 && fromIndex < 0) || (toChar != 0 && toIndex < 0)) {
                        // a character outside the order changes at once
                        if (toChar != 0) {
                            frame.append(toChar);
                        }
                        continue;
                    }
                    int index = progress >= 1f ? toIndex : strategy.indexAt(fromIndex, toIndex, progress);
                    if (index >= 0) {
                        frame.append(order.charAt(index));
                    }
                }
                direct = true;
                RollingTextView.super.setText(frame, BufferType.NORMAL);
                direct = false;
            }
        });
        animator.start();
    }

    private static char charAt(String text, int index) {
        return index < 0 || index >= text.length() ? 0 : text.charAt(index);
    }
}
