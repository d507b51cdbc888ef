/*
 * Fetches one page of user search results on a worker thread and sends handler messages 3 and 10.
 * It then either dispatches the users to the activity or posts the no_search_user string.
 * Exceptions are only printed.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

import java.util.List;

final class MyFriendsSearchThread extends Thread {
	private final int page;
	private final int pageSize;

	MyFriendsSearchThread(MyFriendsCallback listener, int page, int pageSize) {
		super();
		owner = listener;
		this.page = page;
		this.pageSize = pageSize;
	}

	private MyFriendsCallback owner;

	@Override
	public final void run() {
		try {
			// 102 is the search type code
			List users = owner.activity
					.fetchUsers(102,
							page, pageSize);
			owner.activity.handler.sendEmptyMessage(3);
			owner.activity.handler
					.sendEmptyMessage(10);
			// A null or empty result takes the no_search_user branch.
			if (users != null && users.size() > 0) {
				MyFriendsActivity.dispatchUsers(owner.activity,
						users, true);
			} else {
				owner.activity.postDelayedAction(R.string.no_search_user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
