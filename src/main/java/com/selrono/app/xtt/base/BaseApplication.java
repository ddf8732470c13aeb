package com.selrono.app.xtt.base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.selrono.app.baselibrary.utils.PropertiesUtil;

/**
 * The app's Application: opens the key/value store and starts the router with the app's route
 * table. The IM SDK is started later, by HomeActivity, with the app id from the config.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private static boolean routerStarted;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PropertiesUtil.init(this);
        startRouter();
    }

    /**
     * Registers the route groups, then starts ARouter. ARouter looks for the generated route
     * classes by scanning the app's dex files, and there are none on a JVM host, so the groups are
     * handed in here: ARouter's own group (its interceptor and autowired services) and the app's
     * group from RouteTable.
     */
    private void startRouter() {
        if (routerStarted) {
            // A host that creates the Application again in the same process (a test runner) gets
            // ARouter restarted, so it routes from the new Application.
            ARouter.getInstance().destroy();
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic(RouteTable.GROUP, new RouteTable());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table cannot be registered", e);
        }
        ARouter.init(this);
        routerStarted = true;
    }
}
