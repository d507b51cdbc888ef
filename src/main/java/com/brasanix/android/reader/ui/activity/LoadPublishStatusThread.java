/*
 * Worker thread that passes the user id and compressedImagePath to SnsTalkService.findNote and
 * records the outcome in PublishStatusActivity. A non-empty error message posts ToastHideRunnable
 * and sets publishState to STATE_IDLE. Otherwise it stores offset and authorName, swaps the
 * progress bar for the small preview, posts BlurBackgroundRunnable and sets STATE_DONE.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.ReadItem;

final class LoadPublishStatusThread extends Thread {
	final PublishStatusActivity activity;

	LoadPublishStatusThread(PublishStatusActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		int userId = new UserApiImpl(this.activity).getCount();
		ReadItem item = new SnsTalkService(activity).findNote(userId,
				activity.compressedImagePath);

		if ((item.getErrorMessage() != null)
				&& (!"".equals(item.getErrorMessage()))) {
			activity.handler.post(new ToastHideRunnable(this, item));
			activity.publishState = activity.STATE_IDLE;
		} else {
			activity.offset = item.getOffset();
			activity.authorName = item.getAuthorName();

			// 4 is View.INVISIBLE and 0 is View.VISIBLE.
			activity.setViewVisibility(activity.uploadProgressBar, 4);
			activity.setViewVisibility(activity.previewSmallImage, 0);
			activity.handler.post(new BlurBackgroundRunnable(this));
			activity.publishState = activity.STATE_DONE;
		}
	}
}
