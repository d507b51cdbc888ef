package com.brasanix.android.reader.cache;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps for cached data (the time a list was last fetched) and for display.
 */
public final class CachePolicy {
    private static final String STAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", the form update times are stored in.
     */
    public static String getCurrentTime() {
        // A new formatter per call, because SimpleDateFormat keeps state and is not thread-safe.
        // It uses the device's default time zone.
        return new SimpleDateFormat(STAMP_PATTERN).format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    public static String getDefault() {
        return getCurrentTime();
    }

    public static String getDefaultPath() {
        return getCurrentTime();
    }

    /**
     * The current time in seconds since 1970.
     */
    public static int getTimestamp() {
        // Integer division drops the milliseconds of the current second.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        // Uses the default time zone, as getCurrentTime does.
        return new SimpleDateFormat(DISPLAY_PATTERN).format(new Date(time));
    }

    public static String format(long time) {
        return formatTime(time);
    }
}
