package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for Glide's RequestOptions under its obfuscated name: static a(transformation) =
 * bitmapTransform, a(drawable) = placeholder. It is a real RequestOptions.
 */
public class ob extends RequestOptions {

    public static ob a(Transformation<Bitmap> transformation) {
        ob options = new ob();
        options.transform(transformation);
        return options;
    }

    public ob a(Drawable placeholder) {
        placeholder(placeholder);
        return this;
    }
}
