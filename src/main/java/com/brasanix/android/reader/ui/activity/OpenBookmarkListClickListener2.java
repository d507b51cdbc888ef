/*
 * Reader menu handler that closes the menu first and then starts BookmarkListActivity. The reader
 * is not finished, so it stays on the back stack.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenBookmarkListClickListener2 implements android.view.View.OnClickListener {
    private BookReaderActivity activity;

    OpenBookmarkListClickListener2(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.closeMenu();
        Intent intent = new Intent(activity, BookmarkListActivity.class);
        activity.startActivity(intent);
    }
}
