/*
 * A LinearLayout that clips everything it draws, children included, to a rounded rectangle the
 * size of the view.
 */
package com.selrono.app.xtt.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrono.app.baselibrary.utils.ScreenUtil;

public class VipDialogView extends LinearLayout {
    private Context context;
    public VipDialogView(Context context) {
        super(context);

        this.context = context;
    }

    public VipDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public VipDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Both values are 16 dp in pixels and are passed as the x and y corner radii of
        // addRoundRect, so all four corners get the same rounding.
        float topLeftRadius = ScreenUtil.dip2px(context, 16.0F);
        float topRightRadius = ScreenUtil.dip2px(context, 16.0F);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), topLeftRadius,
                topRightRadius, Path.Direction.CW);
        // Clipping before super.dispatchDraw keeps children inside the rounded path. The path is
        // rebuilt from the measured size on every draw.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }
}
