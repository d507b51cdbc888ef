/*
 * Click handler that asks the bookshelf adapter to show its remove dialog for the book this
 * listener was built with.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.model.BookDetail;

final class ItemActionListener implements View.OnClickListener {
    private BookshelfListAdapter owner;
    private final BookDetail book;

    ItemActionListener(BookshelfListAdapter controller, BookDetail book) {
        this.owner = controller;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        owner.showRemoveDialog(book);
    }

}
