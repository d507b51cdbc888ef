/*
 * Frees cached bitmaps for bookshelf rows far from the screen, using each book's description as
 * the image key. onScroll stores the first visible index and the visible and total counts. When
 * scrolling goes idle, the kept set is built from the visible rows plus 10 on each side.
 * Descriptions before and after that band that are not in the kept set are then collected and
 * handed to the adapter's image loader for recycling. collectVisibleTitles must run before the
 * other two collectors, because they filter against visibleTitles.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class BookshelfScrollListener implements AbsListView.OnScrollListener
{

	private int firstVisible;
	private int visibleCount;
	private BookshelfListActivity activity;
	private int totalCount;
	private Vector visibleTitles;

	BookshelfScrollListener(BookshelfListActivity booksTabBookshelfListActivity)
	{
		activity = booksTabBookshelfListActivity;
	}

	/**
	 * Builds the kept set from the non-empty descriptions in the band. Example: firstVisible 30,
	 * visibleCount 6, totalCount 40 gives rows 20 up to 39, because end 46 is clamped to 40.
	 */
	private void collectVisibleTitles()
	{
		visibleTitles = new Vector();
		int start = (firstVisible - 10 <= 0) ? 0 : (firstVisible - 10);
		int end = firstVisible + visibleCount + 10;
		end = end >= totalCount ? totalCount : end;
		for (int titleIndex = start; titleIndex < end; titleIndex++)
		{
			if (activity.books.get(titleIndex).getDescription() != null
					&& !activity.books.get(titleIndex).getDescription().equals(""))
			{
				visibleTitles.add(activity.books.get(titleIndex).getDescription());
			}
		}
	}

	private List colletcLeadingTitles()
	{
		// 可见区域之前的图片链接
		List leadingTitles = null;
		// With firstVisible 10 or less the band already starts at row 0, so null is returned and
		// nothing before it is recycled.
		if (firstVisible - 10 > 0)
		{
			leadingTitles = new ArrayList();
			for (int titleIndex = 0; titleIndex < firstVisible - 10; titleIndex++)
			{
				// Skipping descriptions already kept stops a row still near the screen from losing
				// a bitmap it shares with a distant row.
				if (activity.books.get(titleIndex).getDescription() != null
						&& !activity.books.get(titleIndex).getDescription().equals("")
						&& !visibleTitles.contains(activity.books
								.get(titleIndex).getDescription()))
				{
					leadingTitles.add(activity.books.get(titleIndex).getDescription());
				}
			}
		}
		return leadingTitles;
	}

	private List collectTrailingTitles()
	{
		// 可见区域之后的图片链接
		List trailingTitles = null;
		int end = firstVisible + visibleCount;
		// Example: firstVisible 30, visibleCount 6, total 40 gives 40 - 36 = 4, which is not over
		// 10, so nothing after the band is collected.
		if (totalCount - end > 10)
		{
			trailingTitles = new ArrayList();
			for (int titleIndex = firstVisible + visibleCount + 10; titleIndex < totalCount; titleIndex++)
			{
				if (activity.books.get(titleIndex).getDescription() != null
						&& !activity.books.get(titleIndex).getDescription().equals("")
						&& !visibleTitles.contains(activity.books
								.get(titleIndex).getDescription()))
				{
					trailingTitles.add(activity.books.get(titleIndex).getDescription());
				}
			}
		}
		return trailingTitles;
	}

	public void onScroll(AbsListView absListView, int firstVisible, int visibleCount,
			int totalCount)
	{
		// Only records the window; the actual work is done in onScrollStateChanged once scrolling
		// stops.
		this.firstVisible = firstVisible;
		this.visibleCount = visibleCount;
		this.totalCount = totalCount;
	}

	public void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		if (scrollState == SCROLL_STATE_IDLE)
		{

			List linksUrls = new ArrayList();
			// A page-1 reload empties the list on its worker before the list view shows it.
			if (activity.books != null && totalCount > activity.books.size())
			{
				// The clamp keeps every index below books.size() when the list shrank after the
				// list view last reported its count.
				totalCount = activity.books.size();
			}
			collectVisibleTitles();

			List leadingTitles = colletcLeadingTitles();
			List trailingTitles = collectTrailingTitles();

			if (leadingTitles != null)
			{
				linksUrls.addAll(leadingTitles);
			}
			if (trailingTitles != null)
			{
				linksUrls.addAll(trailingTitles);
			}

			// A page-1 reload drops the adapter on its worker until the new one is shown.
			if (activity.adapter != null)
			{
				// Null lists from the collectors were skipped above, so linksUrls is always
				// non-null here, though it may be empty.
				activity.adapter.imageLoader.recycleBitmaps(linksUrls);
			}
		}
	}
}
