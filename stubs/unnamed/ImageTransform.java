package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's CircleCrop under a readable name; its static of(t) is also the options
 * factory RequestOptions.bitmapTransform(t).
 */
public class ImageTransform extends com.bumptech.glide.load.resource.bitmap.CircleCrop {

    public static RequestOptions.Options of(Transformation<Bitmap> transformation) {
        return RequestOptions.transform(transformation);
    }
}
