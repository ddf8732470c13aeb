package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Stand-in for Glide's cache owner under a readable name: get(context).clear() = clear Glide's disk
 * cache. It must be called off the main thread.
 */
public final class ImageCache {

    private final Context context;

    private ImageCache(Context context) {
        this.context = context;
    }

    public static ImageCache get(Context context) {
        return new ImageCache(context);
    }

    public void clear() {
        Glide.get(context).clearDiskCache();
    }
}
