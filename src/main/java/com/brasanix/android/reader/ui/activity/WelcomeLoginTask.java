/*
 * Timer callback that passes STATE_CANCEL to the activity's handler, moving the follow-up from the
 * Timer's thread onto the handler's thread.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import java.util.TimerTask;

final class WelcomeLoginTask extends TimerTask {

    private WelcomeActivity activity;

    WelcomeLoginTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message message = new Message();
        message.what = activity.STATE_CANCEL;
        activity.handler.sendMessage(message);
    }
}
