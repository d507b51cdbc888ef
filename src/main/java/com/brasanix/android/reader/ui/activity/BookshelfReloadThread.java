/*
 * Loads one shelf page on a worker thread and merges it with the books already shown. Page 1
 * replaces everything, and later pages are appended to the current list.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.ArrayList;
import java.util.List;

final class BookshelfReloadThread extends Thread
{
	private BookshelfListActivity activity;
	private final boolean reload;
	private final int page;
	private final int pageSize;

	BookshelfReloadThread(BookshelfListActivity bookshelfListActivity, int page, int pageSize, boolean reload)
	{
		this.activity = bookshelfListActivity;
		this.page = page;
		this.pageSize = pageSize;
		this.reload = reload;
	}

	public final void run()
	{
		List<BookDetail> shelf = new ArrayList<BookDetail>();
		// Page 1 first shows an empty shelf and replaces the books with an empty list, so the old
		// rows are not shown during the reload.
		if (page == 1)
		{
			activity.updateUi();
			BookshelfListActivity.showShelf(activity, shelf);
			if (activity.books != null)
			{
				activity.books = new ArrayList<BookDetail>();
			}
		}
		List<BookDetail> items = new ArrayList<BookDetail>();
		if (activity.books == null || activity.books.isEmpty())
		{
			items.addAll(BookshelfListActivity.loadShelfPage(activity, page, pageSize));
		}
		else
		{
			items.addAll(BookshelfListActivity.loadShelfPage(activity, page, pageSize));
		}


		// Clearing the adapter makes the next show build a new one, so page 1 starts from only the
		// fresh items.
		if (items.size() > 0 && page == 1)
		{
			activity.adapter = null;
			shelf = items;
		}
		else if (items.size() > 0)
		{
			// The last entry of the current list is dropped before the new page is appended.
			shelf.addAll(activity.books);
			shelf.remove(shelf.size() - 1);
			shelf.addAll(items);
		}
		else
		{
			// With no new items the shelf keeps the current books without their last entry. If
			// there are no books, the shelf stays empty.
			if (activity.books != null && activity.books.size() > 0)
			{
				shelf.addAll(activity.books);
				shelf.remove(shelf.size() - 1);
			}
		}
		BookshelfListActivity.showShelf(activity, shelf);
	}
}
