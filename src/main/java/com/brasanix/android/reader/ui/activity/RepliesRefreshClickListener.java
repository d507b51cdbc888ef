package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Selects list type 101 on CommentUserBundleActivity. It then posts a UserTabUpdater built from
 * this listener to the activity's handler and calls refreshTabs.
 */
final class RepliesRefreshClickListener implements View.OnClickListener {

	final CommentUserBundleActivity activity;

	RepliesRefreshClickListener(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.listType = 101;
        activity.handler.post(new UserTabUpdater(this));
        activity.refreshTabs();
    }
}
