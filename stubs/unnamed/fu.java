package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for Glide's entry point (com.bumptech.glide.Glide) under its obfuscated name:
 * b(Context) and a(activity, fragment or view) = with(...); on what they return, a(model) = load,
 * a(ob) = apply, a(ImageView) = into. It hands on to the real Glide 4.9.
 */
public final class fu {

    private fu() {
    }

    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    public static Requests a(FragmentActivity activity) {
        return new Requests(Glide.with(activity));
    }

    public static Requests a(Fragment fragment) {
        return new Requests(Glide.with(fragment));
    }

    public static Requests a(View view) {
        return new Requests(Glide.with(view));
    }

    /**
     * RequestManager.
     */
    public static final class Requests {

        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Request a(String url) {
            return new Request(manager.load(url));
        }

        public Request a(int resourceId) {
            return new Request(manager.load(resourceId));
        }

        public Request a(Object model) {
            return new Request(manager.load(model));
        }
    }

    /**
     * RequestBuilder.
     */
    public static final class Request {

        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request a(ob options) {
            builder = builder.apply(options);
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
