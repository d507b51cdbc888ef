/*
 * Runs welcome steps on the handler's looper. STATE_READY goes to access$200, STATE_FAILED to
 * navigateNext and STATE_CANCEL to access$600. The states are instance fields, not compile-time
 * constants, so an if chain is used, since a switch would not compile.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class WelcomeMessageHandler extends Handler {

    private WelcomeActivity activity;

    WelcomeMessageHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == activity.STATE_READY)
            WelcomeActivity.access$200(activity);
        else if (msg.what == activity.STATE_FAILED)
            activity.navigateNext();
        else if (msg.what == activity.STATE_CANCEL)
            WelcomeActivity.access$600(activity);
    }
}
