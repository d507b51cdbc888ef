/*
 * Dispatches worker results for the event screen on the looper of the thread that built it. Codes
 * 1 and 5 set up the adapter, 2 updates it, 3 hides loading and 4 shows it. Any other code is
 * ignored.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class EventMessageHandler extends Handler {

	private EventBundledActivity activity;

	EventMessageHandler(EventBundledActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if ((msg.what == 1) || (msg.what == 5))
			EventBundledActivity.setupAdapter(activity, msg.obj);
		else if (msg.what == 2)
			EventBundledActivity.updateAdapter(activity, msg.obj);
		else if (msg.what == 3)
			activity.hideLoading();
		else if (msg.what == 4)
			activity.showLoading();
	}
}
