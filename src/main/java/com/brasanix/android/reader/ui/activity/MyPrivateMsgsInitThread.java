/*
 * Loads page 1 of private messages, 20 at a time, on a worker thread, then sends message 2 to hide
 * progress. It delivers the list, or posts a PlaceholderTextRunnable to the handler when the list
 * is null or empty. Exceptions are only printed.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.List;

final class MyPrivateMsgsInitThread extends Thread {
	MyPrivateMsgsInitThread(MyBrasaNixPrivateMsgsActivity activity) {
		super();
		this.activity = activity;
		page = 1;
		pageSize = 20;
	}

	final MyBrasaNixPrivateMsgsActivity activity;

	private final int page;
	private final int pageSize;

	@Override
	public final void run() {
		try {
			List items = MyBrasaNixPrivateMsgsActivity
					.loadMessages(activity, page, pageSize);
			activity.handler.sendEmptyMessage(2);
			if (items != null && items.size() > 0) {
				MyBrasaNixPrivateMsgsActivity
						.deliverMessages(activity, items);
			} else {
				activity.handler.post(new PlaceholderTextRunnable(
						this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
