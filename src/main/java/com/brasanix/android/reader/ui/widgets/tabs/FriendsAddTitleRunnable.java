/*
 * Runnable that sets the friends activity's title to the add-users title resource; MyFriendsTabs
 * posts it when tab 103 is selected.
 */
package com.brasanix.android.reader.ui.widgets.tabs;

import com.brasanix.android.reader.R;

final class FriendsAddTitleRunnable implements Runnable {
	
	private MyFriendsTabs tabs;
	
	FriendsAddTitleRunnable(MyFriendsTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		this.tabs.activity.setTitle(R.string.brasanix_friend_add_users_title);
	}
	
}
