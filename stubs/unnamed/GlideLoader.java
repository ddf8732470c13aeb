package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for Glide's entry point under a second readable name: with(...) = Glide.with.
 */
public final class GlideLoader {

    private GlideLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
