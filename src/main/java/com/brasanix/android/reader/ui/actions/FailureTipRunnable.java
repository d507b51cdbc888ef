package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * Shows a send's failure message as an alert tip, on the thread of the handler it is posted to.
 */
final class FailureTipRunnable implements Runnable {
    private final BaseActivity activity;
    private final String message;

    FailureTipRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        new TipAlert(activity, message, 0, 2, activity.mainFrame).show();
    }
}
