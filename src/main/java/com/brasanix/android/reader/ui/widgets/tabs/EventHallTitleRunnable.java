/*
 * Runnable that sets the event activity's title to the hall-event title resource; EventTabs posts
 * it through its Handler when tab 2 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class EventHallTitleRunnable implements Runnable {
	
	private EventTabs tabs;
	
	EventHallTitleRunnable(EventTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_hall_event_title);
	}
	
}
