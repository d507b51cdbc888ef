/*
 * On click, closes the reader menu first, then opens the chapter list screen with the reader's
 * bookmark attached under the extra key "BOOK_MARK_OBJECT".
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class BookReaderChapterClickListener
	implements View.OnClickListener {

	private BookReaderActivity activity;

	BookReaderChapterClickListener(BookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.closeMenu();
		Intent intent = new Intent(activity, BookChapterListActivity.class);
		intent.putExtra("BOOK_MARK_OBJECT", this.activity.bookMark);
		activity.startActivity(intent);
	}
}
