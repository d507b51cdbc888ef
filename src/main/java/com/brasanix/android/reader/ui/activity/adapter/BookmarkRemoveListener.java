/*
 * Remove-button click handler that only forwards its bound entry to
 * BookmarkAdapter.showRemoveDialog; nothing is deleted until the dialog's confirm button is
 * pressed.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

final class BookmarkRemoveListener implements View.OnClickListener {
    private BookmarkAdapter adapter;
    private final Object bookmark;

    BookmarkRemoveListener(BookmarkAdapter paramBookmarkAdapter, Object paramObject) {
        this.adapter = paramBookmarkAdapter;
        this.bookmark = paramObject;
    }

    @Override
    public final void onClick(View paramView) {
        this.adapter.showRemoveDialog(this.bookmark);
    }
}
