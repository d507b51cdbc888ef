/*
 * Shows the string resource given to the constructor as a long toast, since duration 1 is
 * Toast.LENGTH_LONG.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class ToastRunnable2 implements Runnable {
    private final int resId;
    private MyBrasaNixSettingsActivity activity;

    ToastRunnable2(MyBrasaNixSettingsActivity activity, int i) {
    	this.activity = activity;
        resId = i;
    }

    public final void run() {
        Toast.makeText(activity, resId, 1).show();
    }
}
