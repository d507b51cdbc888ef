/*
 * Closes the reader menu and opens CommentUserBundleActivity for the current book. It passes
 * READER_LIST_TYPE 100, the activity's book id and, as BOOK_NAME, the current book's description.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenCommentsClickListener implements android.view.View.OnClickListener {
    private BookReaderActivity activity;

    OpenCommentsClickListener(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.closeMenu();
        Intent intent = new Intent(activity, CommentUserBundleActivity.class);
        intent.putExtra("READER_LIST_TYPE", 100);
        intent.putExtra("BOOK_ID", activity.getBookId());
        // The name extra comes from getDescription.
        intent.putExtra("BOOK_NAME", activity.currentBook.getDescription());
        activity.startActivity(intent);
    }
}
