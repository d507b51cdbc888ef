/*
 * Opens a bookshelf book on click. If a bookmark is saved for the book's page count, it starts
 * BookReaderActivity with that bookmark. Otherwise it starts BookChapterListActivity with a new
 * BookInfo that holds the page count as current chapter and title3 as description.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.ui.activity.BookChapterListActivity;
import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;

final class OpenBookListener implements View.OnClickListener {
    private BookshelfListAdapter owner;
    private final BookDetail book;

    OpenBookListener(BookshelfListAdapter controller, BookDetail book) {
        this.owner = controller;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {

        BookInfo mark = LocalBookDatabase.getInstance(
                owner.activity).getLatestBookmark(book.getPageCount());

        if (mark == null) {
            final Intent intent;
            intent = new Intent(owner.activity,
                    BookChapterListActivity.class);
            // Without a bookmark, a BookInfo is built from the shelf entry, so both targets
            // receive the same type under BOOK_MARK_OBJECT.
            BookInfo book2 = new BookInfo();
            book2.setCurrentChapter(book.getPageCount());
            book2.setDescription(book.getTitle3());
            intent.putExtra("BOOK_MARK_OBJECT", book2);
            owner.activity.startActivity(intent);

        } else {

            final Intent intent = new Intent(owner.getContext(),
                    BookReaderActivity.class);
            intent.putExtra("BOOK_MARK_OBJECT", mark);
            owner.getContext().startActivity(intent);

        }

    }

}
