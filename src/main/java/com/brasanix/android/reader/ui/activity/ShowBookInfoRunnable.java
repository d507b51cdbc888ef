package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * Shows a TipAlert with the book's summary, a <br/> break and then the author.
 */
final class ShowBookInfoRunnable implements Runnable {
    private BookReaderActivity activity;

    ShowBookInfoRunnable(BookReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new TipAlert(activity,this.activity.bookInfo.getSummary() + "<br/>" + this.activity.bookInfo.getAuthor(),1,2, activity.mainFrame).show();
    }
}
