/*
 * Paints two filled sine-wave bands across the view, each shaded with its own left-to-right
 * gradient. onSizeChanged stores the size and setColor stores the four gradient colors. onDraw
 * rebuilds both paths from those values on every draw, tracing each wave one pixel at a time.
 */
package com.selrono.app.xtt.view.vipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;

public class VipView extends View {
   private Context context;
   private Paint paint,paint2;
   private PointF drawPoint,drawPoint2;
   /**
    * Wave amplitude of 8 dp in pixels; each wave swings between mHeight and mHeight - 2 *
    * waveDeep.
    */
   private float waveDeep;
   /**
    * Gradient end colors: color1 to color2 for the first wave, color3 to color4 for the second.
    * All are 0 until setColor is called, and they are read at the next draw.
    */
   private int color1, color2, color3, color4;
   private int mWidth, mHeight;// 测量的宽高值

    public VipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
       init();
    }

    private void init() {
        paint = new Paint();
        paint2 = new Paint();

        drawPoint = new PointF(0, 0);
        drawPoint2= new PointF(0, 0);

        waveDeep = ScreenUtil.dip2px(context, 8.0F);
    }

    public void setColor(int c1, int c2, int c3, int c4) {
        color1 = c1;
        color2 = c2;
        color3 = c3;
        color4 = c4;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both x cursors restart at 0 because the point objects are reused between draws. Each
        // path starts at the top-right corner and runs to the top-left, so the filled area is the
        // space above its wave.
        drawPoint.x = 0;
        drawPoint2.x = 0;
        Path path = new Path();
        path.moveTo(mWidth,0);
        path.lineTo(0,0);
        Path path2 = new Path();
        path2.moveTo(mWidth,0);
        path2.lineTo(0,0);
        // X 范围为 0 ~ mWidth，对应相位 0 ~ 1.5 * PI
        while (drawPoint.x < mWidth) {

            // 与X坐标相关的Y
            drawPoint.y = (float) (mHeight - waveDeep - waveDeep
                    * (Math.sin(drawPoint.x * 1.5 * Math.PI
                    / mWidth - Math.PI / 2 )));
            // The second wave's phase is shifted by PI, which mirrors the first around mHeight -
            // waveDeep: at x = 0 the first is at mHeight and the second at mHeight - 2 * waveDeep,
            // and at x = mWidth both meet at mHeight - waveDeep.
            drawPoint2.y =(float) (mHeight - waveDeep
                    - waveDeep
                    * Math.sin(drawPoint2.x * 1.5 * Math.PI / mWidth
                    + Math.PI - Math.PI / 2));
            path.lineTo(drawPoint.x,drawPoint.y);
            path2.lineTo(drawPoint2.x,drawPoint2.y);

            // 迭代X 的绘制像素点
            drawPoint.x+=1f;
            drawPoint2.x+=1f;
        }
        // 移动到右下角
        path.lineTo(drawPoint.x, mHeight);
        // After the loop, x is the first whole step not below mWidth, so both paths drop there to
        // the bottom edge before closing back to the top-right corner.
        path2.lineTo(drawPoint.x, mHeight);

        path.close();
        path2.close();

        // Both gradients run horizontally across the full width and clamp to their end colors
        // beyond it.
        LinearGradient shader = new LinearGradient(0, 0, mWidth, 0, color1, color2, Shader.TileMode.CLAMP);
        LinearGradient shader2 = new LinearGradient(0, 0, mWidth, 0, color3, color4, Shader.TileMode.CLAMP);

        Logutil.printD("color:"+ color1+ "   "+color2);
        paint.setShader(shader);
        paint2.setShader(shader2);

        // The second path is painted last, so it covers the first where they overlap.
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logutil.printD("VipViewMeasure");
    }

    /**
     * 记录尺寸变化后的宽高，用于绘制波浪
     *
     * @param w 变化后宽度
     * @param h 变化后高度
     * @param oldw 原宽度
     * @param oldh 原高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logutil.printD("VipViewSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // Until this runs both sizes are 0, so onDraw skips the wave loop.
        mWidth = w;
        mHeight = h;
    }
}
