/*
 * Runnable that sets the event activity's title to the friends-event title resource; EventTabs
 * posts it through its Handler when tab 3 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class EventFriendsTitleRunnable implements Runnable {
	
	private EventTabs tabs;
	
	EventFriendsTitleRunnable(EventTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_friends_event_title);
	}
	
}
