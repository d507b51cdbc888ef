/*
 * Frees cached cover bitmaps for book rows that have scrolled well away from the screen. onScroll
 * only records the current window of rows. When scrolling stops, onScrollStateChanged builds a
 * kept band of links: the visible rows plus 10 rows on each side. It then gathers the links before
 * and after that band that are not in the kept set, and passes them to the adapter's image loader
 * for recycling. The three collectors share the fields, and collectVisibleTitles must run first
 * because the other two read visibleTitles.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class BookListScrollListener implements AbsListView.OnScrollListener
{

	private int firstVisible;
	private int visibleCount;
	private BookListActivity activity;
	private int totalCount;
	private Vector visibleTitles;

	BookListScrollListener(BookListActivity booksTabBookListActivity)
	{
		activity = booksTabBookListActivity;
	}

	/**
	 * Fills visibleTitles with the non-empty links of the kept band. Example: firstVisible 25,
	 * visibleCount 8, totalCount 100 gives indices 15 to 42, since end is 43 and is exclusive.
	 */
	private void collectVisibleTitles()
	{
		visibleTitles = new Vector();
		// The start is clamped at 0, so for firstVisible 4 the band starts at row 0 rather than at
		// -6.
		int start = (firstVisible - 10 <= 0) ? 0 : (firstVisible - 10);
		int end = firstVisible + visibleCount + 10;
		end = end >= totalCount ? totalCount : end;
		for (int titleIndex = start; titleIndex < end; titleIndex++)
		{
			if (activity.books.get(titleIndex).getLink() != null
					&& !activity.books.get(titleIndex).getLink().equals(""))
			{
				visibleTitles.add(activity.books.get(titleIndex).getLink());
			}
		}
	}

	private List colletcLeadingTitles()
	{
		// 可见区域之前的图片链接
		List leadingTitles = null;
		// Returns null when firstVisible is 10 or less, because the band then reaches row 0. With
		// firstVisible 25 the loop covers rows 0 to 14.
		if (firstVisible - 10 > 0)
		{
			leadingTitles = new ArrayList();
			for (int titleIndex = 0; titleIndex < firstVisible - 10; titleIndex++)
			{
				// A link that is also used by a kept row is skipped, so the kept row's image is
				// not recycled.
				if (activity.books.get(titleIndex).getLink() != null
						&& !activity.books.get(titleIndex).getLink().equals("")
						&& !visibleTitles.contains(activity.books.get(titleIndex).getLink()))
				{
					leadingTitles.add(activity.books.get(titleIndex).getLink());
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
		// Needs at least 11 rows after the visible ones, or null is returned. With end 33 and
		// total 100, 67 > 10, so rows 43 to 99 are scanned.
		if (totalCount - end > 10)
		{
			trailingTitles = new ArrayList();
			for (int titleIndex = firstVisible + visibleCount + 10; titleIndex < totalCount; titleIndex++)
			{
				if (activity.books.get(titleIndex).getLink() != null
						&& !activity.books.get(titleIndex).getLink().equals("")
						&& !visibleTitles.contains(activity.books.get(titleIndex).getLink()))
				{
					trailingTitles.add(activity.books.get(titleIndex).getLink());
				}
			}
		}
		return trailingTitles;
	}

	public void onScroll(AbsListView absListView, int firstVisible, int visibleCount,
			int totalCount)
	{
		// Called many times during a scroll; it only stores the values, and all the work waits for
		// the idle state.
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
				// Clamping to the real list size keeps every loop from indexing past the end of
				// books.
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
				// The list may be empty; that happens when every off-band row has no link or the
				// list is short.
				activity.adapter.imageLoader.recycleBitmaps(linksUrls);
			}
		}
	}
}
