package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Shows the share button's context menu on click.
 */
final class ShowContextMenuClickListener2 implements View.OnClickListener {
	private BookDetailActivity activity;

	ShowContextMenuClickListener2(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.shareWithFriendsBtn.showContextMenu();
	}
}
