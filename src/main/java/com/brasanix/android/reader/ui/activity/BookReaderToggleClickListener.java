/*
 * On click, hides the toolbar first and then toggles the reader chrome through the static
 * toggleReaderChrome.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class BookReaderToggleClickListener implements View.OnClickListener {

	private BookReaderActivity activity;

	BookReaderToggleClickListener(BookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.hideToolbar();
		BookReaderActivity.toggleReaderChrome(activity);
	}
}
