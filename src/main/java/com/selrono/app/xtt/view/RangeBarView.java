package com.selrono.app.xtt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two draggable thumbs that choose a range [min, max] of values between the bar's ends,
 * in steps. It draws itself: the track, the chosen part of it and the thumbs.
 */
public class RangeBarView extends View {

    private final boolean vertical;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue;
    private int maxValue = 100;
    private int step = 1;
    private int currentMin;
    private int currentMax = 100;
    private OnMoveValueListener listener;
    /**
     * The thumb being dragged: 0 none, 1 the lower one, 2 the upper one.
     */
    private int dragging;

    public RangeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected RangeBarView(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
    }

    /**
     * The values run from min to max in steps of step; the thumbs start at currentMin and
     * currentMax. The listener hears every change a drag makes.
     */
    public void setDatas(int min, int max, int step, int currentMin, int currentMax, OnMoveValueListener listener) {
        this.minValue = min;
        this.maxValue = Math.max(max, min + 1);
        this.step = Math.max(step, 1);
        this.currentMin = clamp(currentMin);
        this.currentMax = Math.max(this.currentMin, clamp(currentMax));
        this.listener = listener;
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float radius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * Length of the track, between the thumbs' centres at the two ends.
     */
    private float trackLength() {
        return (vertical ? getHeight() : getWidth()) - 2 * radius();
    }

    /**
     * Position of a value along the bar; on a vertical bar the lowest value is at the bottom.
     */
    private float position(int value) {
        float offset = (value - minValue) * trackLength() / (maxValue - minValue);
        return vertical ? getHeight() - radius() - offset : radius() + offset;
    }

    private int valueAt(float position) {
        float offset = vertical ? getHeight() - radius() - position : position - radius();
        float raw = minValue + offset * (maxValue - minValue) / trackLength();
        int stepped = minValue + Math.round((raw - minValue) / step) * step;
        return clamp(stepped);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int thickness = (int) (40 * density);
        int length = (int) (240 * density);
        int width = resolveSize(vertical ? thickness : length, widthMeasureSpec);
        int height = resolveSize(vertical ? length : thickness, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float center = (vertical ? getWidth() : getHeight()) / 2f;
        float low = position(currentMin);
        float high = position(currentMax);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xffe5e5e5);
        line(canvas, center, position(minValue), position(maxValue));
        paint.setColor(0xffac88ff);
        line(canvas, center, low, high);
        for (float thumb : new float[]{low, high}) {
            paint.setColor(0xffac88ff);
            circle(canvas, center, thumb, radius());
            paint.setColor(0xffffffff);
            circle(canvas, center, thumb, radius() * 0.6f);
        }
    }

    private void line(Canvas canvas, float center, float from, float to) {
        if (vertical) {
            canvas.drawLine(center, from, center, to, paint);
        } else {
            canvas.drawLine(from, center, to, center, paint);
        }
    }

    private void circle(Canvas canvas, float center, float at, float r) {
        if (vertical) {
            canvas.drawCircle(center, at, r, paint);
        } else {
            canvas.drawCircle(at, center, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float at = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb is taken; on a tie the one that can still move that way
                float toLow = Math.abs(at - position(currentMin));
                float toHigh = Math.abs(at - position(currentMax));
                if (toLow == toHigh) {
                    dragging = valueAt(at) < currentMin || currentMin == maxValue ? 1 : 2;
                } else {
                    dragging = toLow < toHigh ? 1 : 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(at);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(at);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(at);
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float at) {
        if (dragging == 0) {
            return;
        }
        int value = valueAt(at);
        int newMin = currentMin;
        int newMax = currentMax;
        if (dragging == 1) {
            newMin = Math.min(value, currentMax);
        } else {
            newMax = Math.max(value, currentMin);
        }
        if (newMin != currentMin || newMax != currentMax) {
            currentMin = newMin;
            currentMax = newMax;
            invalidate();
            if (listener != null) {
                listener.onMoveValue(currentMin, currentMax);
            }
        }
    }

    public interface OnMoveValueListener {
        void onMoveValue(int minValue, int maxValue);
    }
}
