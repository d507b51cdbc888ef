/*
 * On click, runs one of two tasks directly on the calling thread, chosen by the activity's markId.
 * Each task receives a count from a new UserApiImpl, an id, the activity's handler and the
 * activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.FavoriteAction;
import com.brasanix.android.reader.ui.actions.MicroblogDetailTask;

final class MicroblogDetailClickListener2 implements View.OnClickListener {
	MicroblogDetailClickListener2(MicroblogDetailActivity activity) {
		this.activity = activity;
	}

	private MicroblogDetailActivity activity;

	@Override
	public final void onClick(View v) {
		// A markId of -1 runs FavoriteAction with microblogId. Any other value passes markId
		// itself to MicroblogDetailTask.
		if (activity.markId == -1) {
			BookService bookService = new UserApiImpl(activity);
			FavoriteAction action = new FavoriteAction(bookService
					.getCount(), activity.microblogId, activity.handler,
					activity);
			action.run();
		} else {
			BookService bookService = new UserApiImpl(activity);
			MicroblogDetailTask task = new MicroblogDetailTask(bookService
					.getCount(), activity.markId, activity.handler,
					activity);
			task.run();
		}
	}
}
