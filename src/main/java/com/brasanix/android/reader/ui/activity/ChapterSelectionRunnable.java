package com.brasanix.android.reader.ui.activity;

/**
 * Scrolls the chapter list to a row. It is posted after the list update, so the row is there.
 */
final class ChapterSelectionRunnable implements Runnable {
    private BookChapterListActivity activity;
    private final int position;

    ChapterSelectionRunnable(BookChapterListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // The position is an index into the chapter list's adapter, fixed when the runnable was
        // made.
        this.activity.chapterList.setSelection(this.position);
    }
}
