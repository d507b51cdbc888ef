/*
 * Runnable that sets the friends activity's title to the followed title resource; MyFriendsTabs
 * posts it when tab 100 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class MyFriendsFollowedTitleRunnable implements Runnable {
	
	private MyFriendsTabs tabs;
	
	MyFriendsFollowedTitleRunnable(MyFriendsTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		this.tabs.activity.setTitle(R.string.brasanix_friend_followed_title);
	}
	
}
