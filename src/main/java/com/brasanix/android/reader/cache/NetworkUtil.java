package com.brasanix.android.reader.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the ConnectivityManager reports it.
 */
public final class NetworkUtil {

    /**
     * True when the active network is connected, whatever its type.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when no network is active, as in flight mode.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        // Returns the same value as isNetworkAvailable, as isOnline does.
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the mobile data network is connected.
     */
    public static boolean isMobileConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    /**
     * True when the Wi-Fi network is connected.
     */
    public static boolean isWifiConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    private static boolean isTypeConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null for a network type the device lacks, such as mobile data on a Wi-Fi-only tablet.
        // Wi-Fi and mobile can both report connected at once.
        NetworkInfo info = manager.getNetworkInfo(type);
        return info != null && info.isConnected();
    }
}
