/*
 * Click handler that opens CommentUserBundleActivity for the loaded book. It passes list type 100,
 * parent type IntConstants.modeFourth, and the book's getStatus() and getTitle5() values.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.resource.IntConstants;

final class BookFriendsClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	BookFriendsClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Needs activity.bookInfo to be loaded, otherwise the book id and name calls throw.
		Intent intent = new Intent(activity, CommentUserBundleActivity.class);
		// 100 is the only value that differs from BookFansClickListener, which sends 101.
		intent.putExtra("READER_LIST_TYPE", 100);
		intent.putExtra("APP_PARENT_TYPE", IntConstants.modeFourth);
		intent.putExtra("BOOK_ID", activity.bookInfo.getStatus());
		intent.putExtra("BOOK_NAME", activity.bookInfo.getTitle5());
		activity.startActivity(intent);
	}
}
