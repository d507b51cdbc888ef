/*
 * On click, closes the reader menu, then starts EventBundledActivity with a plain intent that
 * carries no extras.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class BookReaderEventClickListener
	implements View.OnClickListener {

	private BookReaderActivity activity;

	BookReaderEventClickListener(BookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.closeMenu();
		Intent intent = new Intent(this.activity, EventBundledActivity.class);
		activity.startActivity(intent);
	}
}
