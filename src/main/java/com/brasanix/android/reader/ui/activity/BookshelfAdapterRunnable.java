/*
 * Applies a list of books to the bookshelf list view. First refreshContent runs. If there is no
 * adapter yet, one is created and attached; otherwise the existing adapter gets the new items and
 * is notified. Finally the items are stored in activity.books, which the scroll listener reads.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.List;

import com.brasanix.android.reader.ui.activity.adapter.BookshelfListAdapter;

final class BookshelfAdapterRunnable implements Runnable
{
	private BookshelfListActivity activity;

	private final List items;

	BookshelfAdapterRunnable(BookshelfListActivity booksTabBookshelfListActivity, List items)
	{
		this.activity = booksTabBookshelfListActivity;
		this.items = items;
	}

	public final void run()
	{
		activity.refreshContent();
		// The adapter is null on the first show and after a page-1 reload sets it to null, so in
		// those cases a fresh adapter is built.
		if (activity.adapter == null)
		{
			activity.adapter = new BookshelfListAdapter(activity, activity.listView, items, activity, activity.handler);
			activity.listView.setAdapter(activity.adapter);
		}
		else
		{
			activity.adapter.setItems(items);
			// The adapter is first invalidated and then marked changed, so the list view rebuilds
			// its rows from the new items.
			activity.adapter.notifyDataSetInvalidated();
			activity.adapter.notifyDataSetChanged();
		}
		activity.books = items;
	}

}
