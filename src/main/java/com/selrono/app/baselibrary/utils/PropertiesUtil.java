/*
 * Wraps one private SharedPreferences file behind a process-wide instance that init(Context)
 * creates and getInstance() hands out. Each setter writes one key and applies it, and each getter
 * returns the stored value or the caller's default when the key is absent.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small key/value store, kept in SharedPreferences. init(Context) is called once by the
 * Application before any use.
 */
public class PropertiesUtil {

    private static final String FILE_NAME = "properties";

    private static PropertiesUtil instance;

    private final SharedPreferences preferences;

    /**
     * The application context is used so that the stored instance does not keep the Context passed
     * to init alive.
     */
    private PropertiesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Each call replaces the instance, and a repeated init opens the same file again.
        instance = new PropertiesUtil(context);
    }

    public static PropertiesUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PropertiesUtil.init(Context) was not called");
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // A key that was stored with another type, such as a long read here as a String, makes
        // SharedPreferences throw ClassCastException.
        return preferences.getString(key, defValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
