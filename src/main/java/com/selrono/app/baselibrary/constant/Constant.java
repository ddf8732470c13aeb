package com.selrono.app.baselibrary.constant;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Constant {

    /**
     * The settings file shipped with the app (server address, AES keys).
     */
    public static final Properties SETTINGS = loadSettings();

    /**
     * 服务器地址, from the settings file; it ends with "/".
     */
    public static final String PROXY_SERVER_URL = "http://" + SETTINGS.getProperty("server.host")
            + ":" + SETTINGS.getProperty("server.port") + "/";

    /**
     * 版本号: the manifest's android:versionCode.
     */
    public static final int versionCode = 1;

    /**
     * 版本名: the manifest's android:versionName, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static Properties loadSettings() {
        Properties properties = new Properties();
        try (InputStream in = Constant.class.getResourceAsStream("/server.properties")) {
            if (in == null) {
                throw new IllegalStateException("server.properties is missing from the class path");
            }
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("server.properties cannot be read", e);
        }
        // a run may set another port on this machine with -Dserver.port
        properties.setProperty("server.port", System.getProperty("server.port", properties.getProperty("server.port")));
        return properties;
    }
}
