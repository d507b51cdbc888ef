/*
 * Handles a tap that bookmarks the current reading position in a BookReaderActivity. It stamps the
 * bookmark with the current wall-clock time in milliseconds and shows one short toast when
 * addBookmark reports success and another when it fails.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class AddBookmarkClickListener implements View.OnClickListener {
    private BookReaderActivity activity;

    AddBookmarkClickListener(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        activity.currentBook.clone();
        boolean flag = BookReaderActivity.addBookmark(activity, Calendar.getInstance().getTimeInMillis());
        if (flag) {
            // The duration argument 0 is Toast.LENGTH_SHORT.
            Toast toast1 = Toast.makeText(activity, (new StringBuilder("\u6210\u529F\u6DFB\u52A0\u4E66\u7B7E\uFF01")).toString(), 0);
            toast1.show();
            return;
        } else {
            Toast toast = Toast.makeText(activity, (new StringBuilder("\u6DFB\u52A0\u4E66\u7B7E\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\u3002")).toString(), 0);
            toast.show();
            return;
        }
    }
}
