/*
 * Fetches one page of users or microblog items, chosen by homeType, and hands a newly built merged
 * list to postListResult. The current list's last entry is dropped before the new page is
 * appended. The activity's own lists are copied, not changed in place.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.ArrayList;
import java.util.List;

final class UserListLoaderThread extends Thread {

	private final int page;

	private final int pageSize;

	private UserHomeActivity activity;

	UserListLoaderThread(UserHomeActivity activity, int page,
			int pageSize) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
	}

	@SuppressWarnings("unchecked")
	public final void run() {
		// Types 3 and 2 use users; types 5 and 4 use microblog items; other types do nothing.
		if (activity.homeType == 3
				|| activity.homeType == 2) {
			List<Object> tmpUserItems = new ArrayList<Object>();
			List<?> posts = UserHomeActivity.loadUserList(activity,
					page, pageSize);
			if (posts != null && posts.size() > 0) {
				tmpUserItems.addAll(activity.userItems);
				// Example: userItems a, b, c, X with page d, e gives a, b, c, d, e.
				tmpUserItems.remove(tmpUserItems.size() - 1);
				tmpUserItems.addAll(posts);
			} else if (activity.userItems.size() > 0) {
				// With no new page the last entry is still dropped; with an empty current list and
				// an empty page, an empty list is posted.
				tmpUserItems.addAll(activity.userItems);
				tmpUserItems.remove(tmpUserItems.size() - 1);
			}
			UserHomeActivity.postListResult(activity, tmpUserItems);
		} else if (activity.homeType == 5
				|| activity.homeType == 4) {
			List<Object> tmpUserFollowItems = new ArrayList<Object>();
			List<?> userFollows = UserHomeActivity.loadMicroblogList(
					activity, page, pageSize);
			if (userFollows != null && userFollows.size() > 0) {
				tmpUserFollowItems.addAll(activity.items);
				// Same merge as above, applied to items instead of userItems.
				tmpUserFollowItems.remove(tmpUserFollowItems.size() - 1);
				tmpUserFollowItems.addAll(userFollows);
			} else if (activity.items.size() > 0) {
				tmpUserFollowItems.addAll(activity.items);
				tmpUserFollowItems.remove(tmpUserFollowItems.size() - 1);
			}
			UserHomeActivity.postListResult(activity, tmpUserFollowItems);
		}
	}
}
