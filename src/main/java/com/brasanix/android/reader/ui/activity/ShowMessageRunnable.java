/*
 * Shows a string resource in the activity's plsWait view without touching the spinner or
 * background. messageId must be a string resource id, since setText(int) looks it up as one.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class ShowMessageRunnable implements Runnable {
    private BaseActivity activity;
    private final int messageId;

    ShowMessageRunnable(BaseActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    public final void run() {
        TextView plsWait = (TextView) activity.findViewById(
                R.id.plsWait);
        plsWait.setText(messageId);
        plsWait.setVisibility(View.VISIBLE);
    }
}
