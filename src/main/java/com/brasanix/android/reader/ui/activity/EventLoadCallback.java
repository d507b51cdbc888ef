/*
 * Resets the event screen before a reload. It queues an empty list under message 5, so the handler
 * installs an empty adapter. It then queues message 4 to show loading. Last, it starts a
 * ListLoadThread with the page number and cache flag.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.ArrayList;

final class EventLoadCallback
	implements ToggleCallback {

	final EventBundledActivity activity;

	EventLoadCallback(EventBundledActivity activity) {
		this.activity = activity;
	}

	public final void onToggle(int pageNo, int pageSize, boolean useCache) {
		Object messageList = new ArrayList();
		Message message = activity.handler.obtainMessage(5, messageList);
		// Handler messages are delivered in order, so the empty adapter is in place before the
		// loading indicator appears.
		activity.handler.sendMessage(message);
		activity.handler.sendEmptyMessage(4);
		ListLoadThread loadThread = new ListLoadThread(this, pageNo, useCache);
		loadThread.start();
	}
}
