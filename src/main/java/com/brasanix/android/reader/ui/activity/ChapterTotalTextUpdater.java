/*
 * Shows the chapter total beside the chapter box, for example "/120章" for 120 chapters, and stores
 * the view it looks up on the activity; it must run on the UI thread.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.TextView;

import com.brasanix.android.reader.R;

final class ChapterTotalTextUpdater implements Runnable {
    private BookChapterListActivity activity;

    ChapterTotalTextUpdater(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pageInfoView = (TextView) this.activity.findViewById(R.id.totalChapterText);
        this.activity.pageInfoView.setText("/" + this.activity.bookInfo.getChapterCount() + "章");
    }
}
