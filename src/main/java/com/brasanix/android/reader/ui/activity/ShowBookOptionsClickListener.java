/*
 * Click handler that hands BookDetailActivity's bookInfo, read at click time, to
 * DownloadHelper.startDownload with true as the third argument.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.settings.DownloadHelper;

final class ShowBookOptionsClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	ShowBookOptionsClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DownloadHelper.startDownload(activity, activity.bookInfo, true);
	}
}
