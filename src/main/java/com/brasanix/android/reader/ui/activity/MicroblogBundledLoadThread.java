/*
 * Loads one page of the microblog list on a worker thread and posts the merged list to the
 * activity. Page 1 first empties the list, then replaces it with the result. A later page replaces
 * the current last item with the fetched items. An empty fetch still drops that last item.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class MicroblogBundledLoadThread extends Thread {
	MicroblogBundledLoadThread(MicroblogBundledActivity activity,
			int statusType, int page, boolean topic) {
		this.activity = activity;
		// The constructor's second argument becomes page and its third becomes pageSize.
		this.page = statusType;
		this.pageSize = page;
		this.refresh = topic;
	}

	private MicroblogBundledActivity activity;
	private final int page;
	private final int pageSize;
	private final boolean refresh;

	@Override
	@SuppressWarnings("unchecked")
	public final void run() {
		List items = new ArrayList();
		// Page 1 replaces the current items with an empty list and shows progress before loading.
		if (page == 1) {
			activity.handler.sendEmptyMessage(4);
			MicroblogBundledActivity.postStatuses(activity, items);
			if (activity.items != null) {
				activity.items = new ArrayList();
			}
		}
		List oldItems;
		// The refresh flag is passed only when items are already held. A null or empty list always
		// fetches with false.
		if (activity.items != null && !activity.items.isEmpty()) {
			oldItems = activity.fetchStatuses(activity.statusType,
					page, pageSize, refresh);
		} else {
			oldItems = activity.fetchStatuses(activity.statusType,
					page, pageSize, false);
		}
		if (oldItems != null && oldItems.size() > 0 && page == 1) {
			MicroblogBundledActivity.clearAdapter(activity);
			items = oldItems;
		} else if (oldItems != null && oldItems.size() > 0) {
			// Example: with 21 held items and 20 fetched, the result is the first 20 held items
			// followed by the 20 new ones.
			items.addAll(activity.items);
			items.remove(items.size() - 1);
			items.addAll(oldItems);
		} else if (activity.items.size() > 0) {
			items.addAll(activity.items);
			items.remove(items.size() - 1);
		}
		activity.handler.sendEmptyMessage(3);
		MicroblogBundledActivity.postStatuses(activity, items);
	}
}
