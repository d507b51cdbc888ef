/*
 * Opens CommentUserBundleActivity from the chapter list. It passes list type 100, the bookmark's
 * current chapter as BOOK_ID and the bookmark's description as BOOK_NAME.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenBookCommentsClickListener implements View.OnClickListener {

    private BookChapterListActivity activity;

    OpenBookCommentsClickListener(BookChapterListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CommentUserBundleActivity.class);
        // 100 matches the listType value that the comments screen code in this package treats as
        // the comment list; 101 selects the other list.
        intent.putExtra("READER_LIST_TYPE", 100);
        intent.putExtra("BOOK_ID", activity.bookMark.getCurrentChapter());
        intent.putExtra("BOOK_NAME", activity.bookMark.getDescription());
        activity.startActivity(intent);
	}
}
