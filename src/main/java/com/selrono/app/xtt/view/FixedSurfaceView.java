/*
 * A SurfaceView whose size can be pinned with resize. Until then it measures as usual; afterwards
 * it reports the given width and height and fixes the surface buffer to the same size.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.selrono.app.baselibrary.utils.Logutil;

public class FixedSurfaceView extends SurfaceView{
    /**
     * -1 means not set; onMeasure uses the default measurement while either value is still -1.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    public FixedSurfaceView(Context context) {
        super(context);
    }

    public FixedSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logutil.printD("mWidth:" + mWidth +  "   mHeight:" + mHeight);
        if (-1 == mWidth || -1 == mHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    public void resize(int width, int height) {
        mWidth = width;
        mHeight = height;
        // setFixedSize sets the buffer size, requestLayout makes onMeasure run again so the view
        // takes the new size, and invalidate redraws it.
        getHolder().setFixedSize(mWidth, mHeight);
        requestLayout();
        invalidate();
    }
}
