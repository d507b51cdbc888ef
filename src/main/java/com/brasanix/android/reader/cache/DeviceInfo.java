package com.brasanix.android.reader.cache;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device values sent with requests: model name, screen size and phone ids.
 */
public final class DeviceInfo {

    /**
     * The device's model name, sent as the phone type and user agent.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the same model string as getDeviceModel, as do the four methods below.
     */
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
            // getDeviceId needs the phone state permission; without it the call throws the
            // SecurityException caught below.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            // A null IMEI, as on a device without a phone radio, falls back to the Android id.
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
            // A null IMSI becomes "", so the result is never null.
            return imsi != null ? imsi : "";
        } catch (SecurityException e) {
            return "";
        }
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
        // The metrics follow the current orientation, so the two numbers swap when the screen
        // rotates: "480x320".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceKey(Context context) {
        // Returns the same string as getResolution, as getClientKey does.
        return getResolution(context);
    }

    public static String getClientKey(Context context) {
        return getResolution(context);
    }
}
