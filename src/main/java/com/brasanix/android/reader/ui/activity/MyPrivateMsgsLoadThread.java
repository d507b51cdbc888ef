/*
 * Loads one page of private messages on a worker thread and delivers the merged list after sending
 * message 2. A later page replaces the current last message with the new messages. An empty fetch
 * only drops that last message.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class MyPrivateMsgsLoadThread extends Thread {
	MyPrivateMsgsLoadThread(MyBrasaNixPrivateMsgsActivity activity,
			int privateMsgsStatus, int page) {
		this.activity = activity;
		// The constructor's second argument becomes page and its third becomes pageSize.
		this.page = privateMsgsStatus;
		this.pageSize = page;
	}

	private MyBrasaNixPrivateMsgsActivity activity;
	private final int page;
	private final int pageSize;

	@Override
	public final void run() {
		List newMessages = new ArrayList();

		List oldMessages = MyBrasaNixPrivateMsgsActivity
				.loadMessages(activity, page, pageSize);

		// Page 1, as a refresh loads it, replaces the list.
		if (oldMessages != null && oldMessages.size() > 0 && page == 1) {
			newMessages = oldMessages;
		} else if (oldMessages != null && oldMessages.size() > 0) {
			// Example: 20 held messages plus 20 fetched give 39, since the last held one is
			// removed before appending.
			newMessages.addAll(activity.messages);
			newMessages.remove(newMessages.size() - 1);
			newMessages.addAll(oldMessages);
		} else if (activity.messages.size() > 0) {
			newMessages.addAll(activity.messages);
			newMessages.remove(newMessages.size() - 1);
		}
		activity.handler.sendEmptyMessage(2);
		MyBrasaNixPrivateMsgsActivity
				.deliverMessages(activity, newMessages);
	}
}
