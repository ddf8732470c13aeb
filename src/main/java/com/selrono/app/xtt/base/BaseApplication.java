package com.selrono.app.xtt.base;

import android.app.Application;

import com.selrono.app.baselibrary.utils.PropertiesUtil;

import unnamed.Router;

/**
 * The app's Application: opens the key/value store and starts the router with the app's route
 * table. The IM SDK is started later, by HomeActivity, with the app id from the config.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PropertiesUtil.init(this);
        Router.init(this, RouteTable.GROUP, new RouteTable());
    }
}
