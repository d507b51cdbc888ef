/*
 * Timer callback that sends STATE_FAILED through the activity's handler, so the resulting
 * navigation runs on the handler's thread, not the Timer's thread.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import java.util.TimerTask;

final class WelcomeGuideTask extends TimerTask {

	private WelcomeActivity activity;

	WelcomeGuideTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = new Message();
		message.what = activity.STATE_FAILED;
		activity.handler.sendMessage(message);
	}
}
