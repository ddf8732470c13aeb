/*
 * A Glide transformation that center-crops a bitmap to the requested size, then draws it into a
 * pooled ARGB_8888 bitmap as a rounded rectangle. The radius is converted from dp to pixels once,
 * in the constructor. equals, hashCode and updateDiskCacheKey all depend on that radius, so
 * Glide's caches keep results with different radii apart.
 */
package com.selrono.app.xtt.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to fill the view, then rounds its corners by a radius
 * given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * The class name's bytes start the disk cache key, so it differs from other transformations'
     * keys.
     */
    private static final byte[] ID_BYTES = GlideRoundTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        // For example, 8 dp on a screen with density 3.0 gives a radius of 24 px.
        this.radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A bitmap taken from the pool may be marked opaque; alpha is switched on so the corners
        // left undrawn outside the round rect stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels, so filling the round rect with this paint
        // draws the image with its corners cut off.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Detaches the canvas from result before result is handed back to Glide.
        canvas.setBitmap(null);
        // centerCrop may return the input itself. Only a new intermediate bitmap is put back into
        // the pool, because the input stays Glide's.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.getName().hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius as four float bytes, the same value that equals compares.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
