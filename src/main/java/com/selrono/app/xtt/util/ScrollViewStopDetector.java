/*
 * Detects when a NestedScrollView stops scrolling by polling its scroll offset. Each start call,
 * made from the caller's scroll callback, moves the state to SCROLLING and restarts polling. The
 * runnable compares the current offset with the last one and reports idle once it stops changing.
 * setState fires the listener only on a real change, so many start calls in one scroll give a
 * single onStart.
 */
package com.selrono.app.xtt.util;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;

public class ScrollViewStopDetector {

    private NestedScrollView scrollView;
    private OnScrollStateListener listener;
    private int lastScrollY;

    private static final int SCROLLING = 0;
    private static final int IDLE = 1;

    private int state = IDLE;

    /**
     * Bound to the constructing thread's looper, so the detector must be created on a thread that
     * has one, usually the main thread.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int scrollY = scrollView.getScrollY();
            if(scrollY == lastScrollY) {
                setState(IDLE);
            } else {
                // Still moving, so check again in 200 ms; a pause shorter than that between two
                // checks counts as a stop.
                handler.postDelayed(runnable, 200);
            }
            lastScrollY = scrollY;
        }
    };

    public ScrollViewStopDetector(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public OnScrollStateListener getListener() {
        return listener;
    }

    public void setListener(OnScrollStateListener listener) {
        this.listener = listener;
    }

    public void start() {
        setState(SCROLLING);

        // Dropping pending callbacks keeps only one polling chain alive however often start is
        // called.
        handler.removeCallbacksAndMessages(null);
        lastScrollY = scrollView.getScrollY();
        // The first check comes after 5 ms, so a scroll that has already ended is reported idle
        // almost at once.
        handler.postDelayed(runnable, 5);
    }

    private void setState(int state) {
        if(state != this.state) {
            this.state = state;
            if(this.state == SCROLLING) {
                // listener is used without a null check, so setListener must be called before
                // start.
                listener.onStart();
            } else {
                listener.onStop();
            }
        }
    }

    public interface OnScrollStateListener {
        void onStart();
        void onStop();
    }
}
