package com.brasanix.android.reader.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device and client values sent with requests: model name, screen size, phone ids and the
 * app version.
 */
public final class DeviceInfo {
    // the channel the client is published under, as sent with registration
    private static final String APP_CHANNEL = "10008";

    /**
     * The device's model name, sent as the phone type and user agent.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return getDeviceModel();
    }

    public static String getPhoneType() {
        return getDeviceModel();
    }

    public static String getUserAgent() {
        return getDeviceModel();
    }

    public static String getPlatformId() {
        return getDeviceModel();
    }

    public static String getPlatformInfo() {
        return getDeviceModel();
    }

    /**
     * The device's own id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The phone's IMEI; the device id stands in when the system does not give it out.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei != null ? imei : getDeviceId(context);
        } catch (SecurityException e) {
            return getDeviceId(context);
        }
    }

    /**
     * The SIM's IMSI; "" when there is none or the system does not give it out.
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            return imsi != null ? imsi : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo().getMacAddress();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen size as "widthxheight", for example "320x480".
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceKey(Context context) {
        return getResolution(context);
    }

    public static String getClientKey(Context context) {
        return getResolution(context);
    }

    /**
     * The app's version name from its package info; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getClientVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppChannel(Context context) {
        return APP_CHANNEL;
    }
}
