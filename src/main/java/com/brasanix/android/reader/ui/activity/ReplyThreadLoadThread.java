/*
 * Loads a further page of replies on a worker thread and merges it with the replies held. When the
 * page has items, the last held reply is dropped and the page is appended. When the page is empty,
 * only the last held reply is dropped. The result is always dispatched.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.SnsTalkService;

import java.util.ArrayList;
import java.util.List;

final class ReplyThreadLoadThread extends Thread {

	private final int pageNo;
	private final int pageSize;
	private MicroblogReplyThreadActivity activity;

	ReplyThreadLoadThread(MicroblogReplyThreadActivity activity, int pageNo, int pageSize) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public final void run() {
		List list = new ArrayList();
		List nextPageList = new SnsTalkService(activity).listNotes(activity.userId, activity.threadId, pageNo, pageSize);
		if ((nextPageList != null) && (nextPageList.size() > 0)) {
			// Example: 11 replies held and 10 fetched gives 10 kept plus 10 new, 20 in all.
			list.addAll(activity.replies);
			list.remove(list.size() - 1);
			list.addAll(nextPageList);
		} else if (activity.replies.size() > 0) {
			list.addAll(activity.replies);
			list.remove(list.size() - 1);
		}
		MicroblogReplyThreadActivity.dispatchReplies(activity, list);
	}
}
