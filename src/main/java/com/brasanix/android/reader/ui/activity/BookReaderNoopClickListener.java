/*
 * A click listener whose onClick does nothing, so a view given it silently ignores clicks.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class BookReaderNoopClickListener implements View.OnClickListener {
	private BookReaderActivity activity;

	BookReaderNoopClickListener(BookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
	}
}
