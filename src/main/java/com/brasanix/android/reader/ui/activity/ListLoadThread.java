/*
 * Loads one page of 10 events for the activity's current status type on a worker thread. Message 3
 * is sent to the activity's handler, and then a non-empty result goes to setEvents, while an empty
 * or null one posts the no-data notice.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

import java.util.List;

final class ListLoadThread extends Thread
{
	private EventLoadCallback owner;

	private final int page;
	private final boolean refresh;

	/**
	 * The second argument is stored as the page number requested from fetchEvents.
	 */
	ListLoadThread(EventLoadCallback eventLoadCallback, int type, boolean refresh)
	{
		this.owner = eventLoadCallback;
		page = type;
		this.refresh = refresh;
	}

	public final void run()
	{
		try
		{
			List events = owner.activity.fetchEvents(owner.activity.statusType, page, 10, this.refresh);
			// This is sent before the result is checked, so it goes out whether or not any events
			// came back.
			owner.activity.handler.sendEmptyMessage(3);
			if (events != null && events.size() > 0)
			{
				EventBundledActivity.setEvents(owner.activity, events);
			}
			else
			{
				owner.activity.postDelayedAction(R.string.no_such_data);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
