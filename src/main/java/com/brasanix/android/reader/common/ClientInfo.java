package com.brasanix.android.reader.common;

import android.content.Context;

import com.brasanix.android.reader.cache.DeviceInfo;

/**
 * The client values sent with book list requests: the phone type and the screen resolution.
 */
public final class ClientInfo {

    /**
     * The phone type (the device's model name).
     */
    public static String getClientId() {
        // Returns the same value as DeviceInfo.getDeviceModel, Build.MODEL.
        return DeviceInfo.getPhoneType();
    }

    /**
     * The screen resolution, for example "320x480".
     */
    public static String getDeviceId(Context context) {
        // Depends on the orientation, so rotating the screen swaps the two numbers.
        return DeviceInfo.getResolution(context);
    }
}
