package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Click listener that opens the context menu of the activity's shareAppButton, whichever view was
 * actually clicked.
 */
final class ShareMenuClickListener implements View.OnClickListener {

	private CommentUserBundleActivity activity;

	ShareMenuClickListener(CommentUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.shareAppButton.showContextMenu();
    }
}
