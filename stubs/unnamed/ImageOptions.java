package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's RequestOptions factory under a second readable name: transform(t) and
 * bitmapTransform(t) = RequestOptions.bitmapTransform(t).
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    public static RequestOptions.Options transform(Transformation<Bitmap> transformation) {
        return RequestOptions.transform(transformation);
    }

    public static RequestOptions.Options bitmapTransform(Transformation<Bitmap> transformation) {
        return RequestOptions.transform(transformation);
    }
}
