/*
 * Timer callback that sends STATE_READY through the activity's handler, so the ready step runs on
 * the handler's thread, not the Timer's.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import java.util.TimerTask;

final class WelcomeSplashTask extends TimerTask {

    private WelcomeActivity activity;

    WelcomeSplashTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message message = new Message();
        message.what = activity.STATE_READY;
        activity.handler.sendMessage(message);
    }
}
