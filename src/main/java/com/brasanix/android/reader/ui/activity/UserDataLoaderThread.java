/*
 * Loads the viewed user's info on a worker thread if it is not yet loaded, then signals the
 * activity's handler with message codes.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

final class UserDataLoaderThread extends Thread {

	final UserHomeActivity activity;

	UserDataLoaderThread(UserHomeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			if (activity.userInfo == null) {
				BookService userApi = new UserApiImpl(activity);
				// Looked up with the viewer's own id and the viewed user's id;
				// HomepageTitleRunnable is posted only when this load actually runs.
				activity.userInfo = userApi.loadChapterForPage(activity.ownUserId,
						activity.userId);
				activity.handler.post(new HomepageTitleRunnable(this));
			}
			// Message 3 is sent whether or not the load returned data; an exception thrown earlier
			// skips every message.
			activity.handler.sendEmptyMessage(3);
			if (activity.userInfo != null) {
				// homeType becomes 1 before messages 6 and 8 are sent.
				activity.homeType = 1;
				activity.handler.sendEmptyMessage(6);
				activity.handler.sendEmptyMessage(8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
