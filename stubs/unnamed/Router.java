package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * Stand-in for ARouter's entry point (com.alibaba.android.arouter.launcher.ARouter) under a
 * readable name, handing on to the real ARouter 1.5.2.
 */
public final class Router {

    private static final Router instance = new Router();

    private static boolean started;

    private Router() {
    }

    /**
     * Registers the route groups, then starts ARouter. ARouter looks for the generated route
     * classes by scanning the app's dex files, and there are none on a JVM host, so the groups are
     * handed in here: ARouter's own group (its interceptor and autowired services) and the app's
     * group of the given name.
     */
    public static void init(Application application, String groupName, IRouteGroup group) {
        if (started) {
            // A host that creates the Application again in the same process (a test runner) gets
            // ARouter restarted, so it routes from the new Application.
            ARouter.getInstance().destroy();
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic(groupName, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table cannot be registered", e);
        }
        ARouter.init(application);
        started = true;
    }

    public static Router getInstance() {
        return instance;
    }

    public static Router get() {
        return instance;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * Fills the target's @Autowired fields through its generated X$$ARouter$$Autowired class.
     */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
