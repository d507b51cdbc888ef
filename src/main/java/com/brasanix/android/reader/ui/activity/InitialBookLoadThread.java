/*
 * Loads the first book list for the list screen on a background thread using type 1 and pageSize
 * 10. A non-empty result is posted for display. An empty or null result, or any exception,
 * refreshes the content and schedules the no-such-book message.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

final class InitialBookLoadThread extends Thread {

    private BookListActivity activity;
    private final int type;
    private final int pageSize;

    InitialBookLoadThread(BookListActivity activity) {
        this.activity = activity;
        this.type = 1;
        this.pageSize = 10;
    }

    @Override
    public final void run() {
        try {
            // The result replaces activity.books directly, so BookListLoadThread later merges
            // against this list.
            this.activity.books = BookListActivity.loadBookPage(activity, type, pageSize, true);
            if ((this.activity.books != null) && (this.activity.books.size() > 0)) {
                // fill in the results
                BookListActivity.postBookListUpdate(activity, this.activity.books);
            } else {
                this.activity.refreshContent();
                // The empty case and the exception case below do the same two steps, so the user
                // sees the same outcome for both.
                this.activity.postDelayedAction(R.string.no_such_book);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.activity.refreshContent();
            this.activity.postDelayedAction(R.string.no_such_book);
        }
    }
}
