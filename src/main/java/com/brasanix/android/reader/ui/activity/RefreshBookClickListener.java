package com.brasanix.android.reader.ui.activity;

import android.view.View;

/**
 * Hides the reader's panels and then reloads the current chapter through reloadChapter.
 */
final class RefreshBookClickListener implements View.OnClickListener {
    private BookReaderActivity activity;

    RefreshBookClickListener(BookReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hidePanels();
        BookReaderActivity.reloadChapter(activity);
    }
}
