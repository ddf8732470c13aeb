package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Stand-in for ARouter's entry point under its obfuscated name: a() = getInstance(),
 * a(path) = build(path). It hands on to ARouter.
 */
public final class ao {

    private static final ao instance = new ao();

    private ao() {
    }

    public static ao a() {
        return instance;
    }

    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}
