package com.brasanix.android.reader.cache;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration cues.
 */
public final class Haptics {
    // two short pulses: wait, on, off, on (milliseconds)
    private static final long[] DOUBLE_PULSE = { 0, 200, 100, 200 };

    /**
     * Vibrates twice briefly, once through the pattern.
     */
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // -1 plays the pattern once without repeating; one play lasts 0 + 200 + 100 + 200 = 500
        // ms.
        vibrator.vibrate(DOUBLE_PULSE, -1);
    }
}
