/*
 * Each method reads one value from the package manager, system settings or a system service and
 * turns a missing value or a caught exception into "", so callers can put the results into
 * requests without null checks.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about this device and install that every request carries. Each answers "" when the
 * device does not tell.
 */
public class SystemUtil {

    /**
     * The channel the install came from: the application's meta-data "CHANNEL".
     */
    public static String getAppMetaData(Context context) {
        try {
            // GET_META_DATA is needed for the metaData bundle to be filled; without it metaData is
            // null and the method returns "".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // toString() also covers meta-data that the manifest gives as a number rather than
                // as text.
                return channel == null ? "" : channel.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOSVersion() {
        // The user-visible release string, for example "9" or "11", not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getUDID(Context context) {
        // ANDROID_ID from secure settings; a null answer becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressWarnings("MissingPermission")
    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context, so it is not tied to the
            // caller's context.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // Only a non-null address is returned; a missing connection info or address falls
            // through to "".
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Needs READ_PHONE_STATE; without it (or on systems that no longer tell it) the answer is "".
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null device id both give "", and a
            // SecurityException is caught below.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
