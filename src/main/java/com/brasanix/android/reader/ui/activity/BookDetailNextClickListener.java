/*
 * Click handler that calls rateBook(1) on BookDetailActivity; BookDetailPrevClickListener is its
 * twin with -1.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class BookDetailNextClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	BookDetailNextClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.rateBook(1);
	}
}
