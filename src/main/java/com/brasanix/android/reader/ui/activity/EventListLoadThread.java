/*
 * Runs on a worker thread to load one page of events and merge it into the activity's event list.
 * Mode 1 starts over: it shows the loading indicator, empties the list and, when the page is not
 * empty, replaces the list and clears the adapter. Any other mode drops the list's last entry and
 * then appends the new page. Progress reaches the UI only through handler messages 4 and 3.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class EventListLoadThread extends Thread {

	private final int loadMode;
	private final int pageSize;
	private final boolean useCache;
	private EventBundledActivity activity;

	EventListLoadThread(EventBundledActivity activity, int loadMode, int pageSize, boolean useCache) {
		this.activity = activity;
		this.loadMode = loadMode;
		this.pageSize = pageSize;
		this.useCache = useCache;
	}

	public final void run() {
		List eventList = new ArrayList();
		// Message 4 shows the loading indicator through EventMessageHandler.
		if (loadMode == 1) {
			activity.handler.sendEmptyMessage(4);
			EventBundledActivity.setEvents(activity, eventList);
			if (activity.eventList != null)
				activity.eventList = new ArrayList();
		}
		List moreEventList = null;
		// The cache flag is honoured only when events are already held; in mode 1 the list was
		// just emptied, so the fetch always bypasses the cache.
		if ((activity.eventList != null) && (!activity.eventList.isEmpty()))
			moreEventList = activity.fetchEvents(activity.statusType.intValue(), loadMode, pageSize, useCache);
		else {
			moreEventList = activity.fetchEvents(activity.statusType.intValue(), loadMode, pageSize, false);
		}
		if ((moreEventList != null) && (moreEventList.size() > 0) && (loadMode == 1)) {
			eventList = moreEventList;
			EventBundledActivity.clearAdapter(activity);
		} else if ((moreEventList != null) && (moreEventList.size() > 0)) {
			eventList.addAll(activity.eventList);
			// the last entry of the current list is dropped before the next page is appended
			eventList.remove(eventList.size() - 1);
			eventList.addAll(moreEventList);
		} else if (activity.eventList.size() > 0) {
			eventList.addAll(activity.eventList);
			eventList.remove(eventList.size() - 1);
		}
		// Message 3 hides the loading indicator, and it is queued before the merged list is handed
		// over.
		activity.handler.sendEmptyMessage(3);
		EventBundledActivity.setEvents(activity, eventList);
	}
}
