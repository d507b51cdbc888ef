/*
 * Loads the first shelf page, 10 books, on a worker thread. A non-empty page is passed to
 * showShelf. A null or empty page refreshes the content and posts the no-book-on-shelf message
 * instead.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.List;

final class BookshelfInitThread extends Thread
{
	private BookshelfListActivity activity;

	private final int page;
	private final int pageSize;

	BookshelfInitThread(BookshelfListActivity bookshelfListActivity)
	{
		this.activity = bookshelfListActivity;
		page = 1;
		pageSize = 10;
	}

	public final void run()
	{
		try
		{
			List<BookDetail> items = BookshelfListActivity.loadShelfPage(activity, page, pageSize);
			if (items != null && items.size() > 0)
			{
				BookshelfListActivity.showShelf(activity, items);
			}
			else
			{
				activity.refreshContent();
				activity.postDelayedAction(R.string.no_book_on_shelf);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
