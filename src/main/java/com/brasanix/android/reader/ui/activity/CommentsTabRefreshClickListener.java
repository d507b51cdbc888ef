/*
 * Selects list type 100 on CommentUserBundleActivity. It then posts a CommentTabRunnable to the
 * activity's handler and calls refreshTabs.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class CommentsTabRefreshClickListener implements View.OnClickListener {

	final CommentUserBundleActivity activity;

	CommentsTabRefreshClickListener(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.listType = 100;
        // The runnable is only queued here, so refreshTabs runs before it, and listType is already
        // 100 when it runs.
        activity.handler.post(new CommentTabRunnable(this));
        activity.refreshTabs();
    }
}
