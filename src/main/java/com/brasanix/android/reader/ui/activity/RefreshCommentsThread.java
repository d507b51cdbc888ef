/*
 * Worker thread that loads the first page (10 items) of the active list and hands it to the
 * activity's handler. With refresh it calls resetLists and always refetches. Without refresh it
 * fetches only when the active list is null or empty. It then sends what 3 and a what 1 with the
 * list, and posts a notice chosen by list type and appParentType when the list is empty.
 * Exceptions are printed, and what 3 is still sent.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.IntConstants;

import java.util.ArrayList;

final class RefreshCommentsThread extends Thread {

	private CommentUserBundleActivity activity;
	private final boolean refresh;

	RefreshCommentsThread(CommentUserBundleActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		try {
			if (refresh) {
				// what 4 and then what 5 with an empty list are queued before the fetch, so the
				// handler updates the UI and resets the list first.
				activity.handler.sendEmptyMessage(4);
				Message loadingMsg = activity.handler.obtainMessage(5, new ArrayList());
				activity.handler.sendMessage(loadingMsg);
				activity.resetLists();
				if (activity.listType == 100) {
					activity.commentList = activity.fetchComments(1, 10);
				} else {
					activity.readingList = activity.fetchReadings(1, 10);
				}
			} else if (activity.listType == 100) {
				// A non-empty list is reused as it is. Switching back to an already loaded tab
				// therefore sends no loading messages and does no fetch.
				if (activity.commentList == null || activity.commentList.isEmpty()) {
					if (activity.commentList == null) {
						// Not initialized, so initialize it!
						activity.commentList = new ArrayList<>();
					}
					activity.handler.sendEmptyMessage(4);
					Message loadingMsg = activity.handler.obtainMessage(5, new ArrayList());
					activity.handler.sendMessage(loadingMsg);
					// The fetched page replaces the list. If fetchComments returns null, the
					// notice check below still handles it.
					activity.commentList = activity.fetchComments(1, 10);
				}
			} else {
				if (activity.readingList == null || activity.readingList.isEmpty()) {
					if (activity.readingList == null) {
						// Not initialized, so initialize it!
						activity.readingList = new ArrayList<>();
					}
					activity.handler.sendEmptyMessage(4);
					Message loadingMsg = activity.handler.obtainMessage(5, new ArrayList());
					activity.handler.sendMessage(loadingMsg);
					activity.readingList = activity.fetchReadings(1, 10);
				}
			}
			// what 3 is queued before what 1, so the content refresh is handled before the list is
			// shown.
			activity.handler.sendEmptyMessage(3);
			if (activity.listType == 100) {
				Message msg = activity.handler.obtainMessage(1, activity.commentList);
				activity.handler.sendMessage(msg);
			} else {
				Message msg = activity.handler.obtainMessage(1, activity.readingList);
				activity.handler.sendMessage(msg);
			}

			// A null or empty comment list gives no_comment. For readings, modeSecond or modeThird
			// gives no_user_using_the_app and any other mode gives no_user_reading_the_book.
			if (activity.listType == 100) {
				if (activity.commentList == null || activity.commentList.isEmpty()) {
					activity.postDelayedAction(R.string.no_comment);
				}
			} else if (activity.readingList == null || activity.readingList.isEmpty()) {
				if (activity.appParentType == IntConstants.modeSecond.intValue()
						|| activity.appParentType == IntConstants.modeThird.intValue()) {
					activity.postDelayedAction(R.string.no_user_using_the_app);
				} else {
					activity.postDelayedAction(R.string.no_user_reading_the_book);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// what 3 is sent even on failure, so the handler still runs refreshContent. No what 1
			// follows in this case.
			activity.handler.sendEmptyMessage(3);
		}

	}

}
