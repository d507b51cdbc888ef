/*
 * Applies a book list to the list screen. It builds the adapter on first use, or after it was
 * cleared. Otherwise it swaps the items in the existing adapter and notifies it. It then records
 * the list as activity.books.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.List;

import com.brasanix.android.reader.ui.activity.adapter.BookStoreListAdapter;

final class BookListUpdateRunnable implements Runnable {

    private BookListActivity activity;

    private final List books;
    
    BookListUpdateRunnable(BookListActivity activity, List books) {
        this.activity = activity;
        this.books = books;
    }

    @Override
    public final void run() {
        this.activity.refreshContent();
        // A null adapter means first display or a refresh in BookListLoadThread, so a new adapter
        // is created and attached to the ListView.
        if (this.activity.adapter == null) {
            this.activity.adapter = new BookStoreListAdapter(this.activity, this.activity.listView, this.books, this.activity, this.activity.handler);
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            this.activity.adapter.setItems(this.books);
            this.activity.adapter.notifyDataSetInvalidated();
            this.activity.adapter.notifyDataSetChanged();
        }
        // Stored last, so later loads merge against exactly the list now on screen.
        this.activity.books = this.books;
    }
}
