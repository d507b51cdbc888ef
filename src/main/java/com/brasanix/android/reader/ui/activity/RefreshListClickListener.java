package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Click listener that posts a BookInfoLoader, built with this listener, to the
 * BookChapterListActivity's handler, so the loader runs later on that handler's thread.
 */
final class RefreshListClickListener implements View.OnClickListener {

	final BookChapterListActivity activity;

	RefreshListClickListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.handler.post(new BookInfoLoader(this));
	}

}
