/*
 * Opens the share button's context menu on a plain click, reaching the button through the chapter
 * list activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ShareButtonClickListener implements View.OnClickListener {
    private BookChapterListActivity activity;

    ShareButtonClickListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.shareButton.showContextMenu();
    }
}
