/*
 * Starts a chapter update check in a new thread on every click. The activity field is
 * package-visible so that the thread can reach the activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ChapterUpdateClickListener implements View.OnClickListener {
    final BookChapterListActivity activity;

    ChapterUpdateClickListener(BookChapterListActivity bookChapterListActivity) {
        this.activity = bookChapterListActivity;
    }

    @Override
    public final void onClick(View v) {
        new ChapterUpdateThread(this).start();
    }
}
