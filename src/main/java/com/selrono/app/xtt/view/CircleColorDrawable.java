/*
 * A solid-color drawable that clips its fill to a rounded rectangle before drawing.
 */
package com.selrono.app.xtt.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;

import com.selrono.app.baselibrary.utils.Logutil;

public class CircleColorDrawable extends ColorDrawable {
    public CircleColorDrawable(int color) {
        super(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        Rect rect = getBounds();
        Logutil.printD("rect:"+rect.left+"   "+rect.top+"   "+rect.right+"   "+rect.bottom);
        // Both radii equal the bottom edge; e.g. bounds (0,0,200,60) give a 200 by 60 rect with
        // radii 60. The rect starts at the canvas origin, not at the bounds' left and top.
        path.addRoundRect(new RectF(0, 0, rect.right, rect.bottom), rect.bottom, rect.bottom, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.draw(canvas);
    }

}
