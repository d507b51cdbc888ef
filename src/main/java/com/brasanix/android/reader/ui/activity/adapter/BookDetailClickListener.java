/*
 * Opens the book detail screen for one store book when its row is clicked. The book's status goes
 * in as "APP_ID" and its tags as "domainUrl".
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.model.BookInfo2;

final class BookDetailClickListener implements View.OnClickListener
{
    private final BookInfo2 book;
    private BookStoreListAdapter activity;

    BookDetailClickListener(BookStoreListAdapter activity, BookInfo2 book)
    {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void onClick(View v)
    {
        
        // The adapter's activity field supplies both the intent's context and the activity that
        // starts it.
        Intent i = new Intent(activity.activity, BookDetailActivity.class);
        i.putExtra("APP_ID", book.getStatus());
        i.putExtra("domainUrl", book.getTags());
        activity.activity.startActivity(i);
    }

}
