/*
 * Loads the first page of ten replies for the activity's user and thread on a worker thread. It
 * always sends message 3 to refresh content. It then either hands the replies over or sends
 * message 5 to show the empty hint. A failed request also sends 3 and then 5.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.SnsTalkService;

import java.util.List;

final class ReplyFirstPageLoadThread extends Thread {

	private MicroblogReplyThreadActivity activity;

	ReplyFirstPageLoadThread(MicroblogReplyThreadActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
		    List list = new SnsTalkService(activity).listNotes(activity.userId, activity.threadId, 1, 10);
		    // Sent before the result is examined, so the refresh happens whether or not any
		    // replies came back.
		    activity.handler.sendEmptyMessage(3);
		    if ((list != null) && (list.size() > 0))
		    	MicroblogReplyThreadActivity.dispatchReplies(activity, list);
		    else
		    	activity.handler.sendEmptyMessage(5);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
			activity.handler.sendEmptyMessage(5);
		}
	}
}
