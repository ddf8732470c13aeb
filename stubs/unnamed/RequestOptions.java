package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's RequestOptions factory under a readable name: transform(t) and of(t) =
 * RequestOptions.bitmapTransform(t). What they return is a real Glide RequestOptions.
 */
public final class RequestOptions {

    private RequestOptions() {
    }

    public static Options transform(Transformation<Bitmap> transformation) {
        Options options = new Options();
        options.transform(transformation);
        return options;
    }

    public static Options of(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    /**
     * Glide's RequestOptions, with circleCrop(drawable): the placeholder shown while a circle-cropped
     * image loads.
     */
    public static class Options extends com.bumptech.glide.request.RequestOptions {

        public Options circleCrop(Drawable placeholder) {
            placeholder(placeholder);
            return this;
        }
    }
}
