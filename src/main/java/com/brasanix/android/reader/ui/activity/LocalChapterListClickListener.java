/*
 * Opens LocalChapterListActivity for the open book, passing bookInfo and bookMark as the
 * BOOK_OBJECT and BOOK_MARK_OBJECT extras.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class LocalChapterListClickListener implements View.OnClickListener {

	private LocalBookReaderActivity activity;

	LocalChapterListClickListener(LocalBookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Reader state is saved before the new activity starts, so it is stored before the chapter
		// list comes to the front.
		activity.saveReaderState();
		Intent intent = new Intent(activity, LocalChapterListActivity.class);
		intent.putExtra("BOOK_OBJECT", activity.bookInfo);
		intent.putExtra("BOOK_MARK_OBJECT", activity.bookMark);
		activity.startActivity(intent);
	}
}
