/*
 * Opens a bookmark: ReadingRecord entries go to LocalBookReaderActivity and everything else, cast
 * to BookInfo, to BookReaderActivity, both carrying the entry under the BOOK_MARK_OBJECT extra.
 * The hosting activity is finished after the start call, so Back from the reader does not return
 * to the bookmark list.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.activity.LocalBookReaderActivity;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

final class BookmarkOpenListener implements View.OnClickListener {
    private BookmarkAdapter adapter;
    private final Object bookmark;

    BookmarkOpenListener(BookmarkAdapter paramBookmarkAdapter, Object paramObject) {
        this.adapter = paramBookmarkAdapter;
        this.bookmark = paramObject;
    }

    @Override
    public final void onClick(View paramView) {
        Object localObject;
        // The cast picks the putExtra overload, and the reader activity must read the same key.
        if ((this.bookmark instanceof ReadingRecord)) {
            localObject = new Intent(this.adapter.activity, LocalBookReaderActivity.class);
            ((Intent) localObject).putExtra("BOOK_MARK_OBJECT", (ReadingRecord) this.bookmark);
        } else {
            localObject = new Intent(this.adapter.activity, BookReaderActivity.class);
            ((Intent) localObject).putExtra("BOOK_MARK_OBJECT", (BookInfo) this.bookmark);
        }
        this.adapter.activity.startActivity((Intent) localObject);
        this.adapter.activity.finish();
    }
}
