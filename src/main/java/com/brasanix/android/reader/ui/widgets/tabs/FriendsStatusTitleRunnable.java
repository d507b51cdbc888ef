/*
 * Runnable that sets the microblog activity's title to the friends-status title resource;
 * MicroblogTabs posts it when tab 4 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class FriendsStatusTitleRunnable implements Runnable {
	
	private MicroblogTabs tabs;
	
	FriendsStatusTitleRunnable(MicroblogTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		tabs.activity.setTitle(R.string.brasanix_mb_friends_status_title);
	}
	
}
