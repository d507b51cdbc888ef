/*
 * Tracks the list's scroll position. When scrolling stops, it gives the adapter's image loader the
 * image links of rows far from view. Links of rows within ten of the visible range form pending.
 * Links before or after that window that are not already in pending go to recycleBitmaps. When a
 * touch scroll starts, the adapter's loaded-URL set is written back through its setter.
 */
package com.brasanix.android.reader.ui.widgets;

import android.widget.AbsListView;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class PagedScrollListener implements AbsListView.OnScrollListener {

	/**
	 * These three fields keep the last values from onScroll and are read when scrolling stops.
	 */
	private int firstVisible;

	private int visibleCount;

	private int totalCount;

	private Vector pending;

	private ChatHistoryDialog owner;

	PagedScrollListener(ChatHistoryDialog owner) {
		this.owner = owner;
	}

	// links of the visible rows plus ten rows on each side
	private void collectVisibleUrls() {
		this.pending = new Vector();
		int j = 0;
		// Example: firstVisible 25, visibleCount 8 and 100 rows give j = 15 and k = 43, so rows 15
		// to 42 are collected.
		int k = this.firstVisible + this.visibleCount + 10;
		if (this.firstVisible - 10 > 0)
			j = this.firstVisible - 10;
		if (k >= this.totalCount)
			k = this.totalCount;
		for (int m = j; m < k; m++) {
			if ((((ReadItem) this.owner.items.get(m)).getLink() != null)
					&& (!((ReadItem) this.owner.items.get(m)).getLink().equals("")))
				this.pending.add(((ReadItem) this.owner.items.get(m)).getLink());
		}
	}

	/**
	 * Returns null unless firstVisible exceeds 10. With firstVisible 25 it checks rows 0 to 14 and
	 * skips links already in pending, so an image shared with a nearby row is not listed.
	 */
	private List collectBeforeUrls() {
		if (this.firstVisible - 10 > 0) {
			ArrayList urls = new ArrayList();
			for (int i = 0; i < this.firstVisible - 10; i++) {
				if ((((ReadItem) this.owner.items.get(i)).getLink() != null)
						&& (!((ReadItem) this.owner.items.get(i)).getLink().equals(""))
						&& (!this.pending
								.contains(((ReadItem) this.owner.items.get(i))
										.getLink())))
					urls.add(((ReadItem) this.owner.items.get(i))
							.getLink());
			}
			return urls;
		}
		return null;
	}

	/**
	 * With the numbers above, it checks rows 43 to 99. It returns null when ten or fewer rows
	 * follow the visible range.
	 */
	private List collectAfterUrls() {
		int i = this.firstVisible + this.visibleCount;
		if (this.totalCount - i > 10) {
			ArrayList urls = new ArrayList();
			i += 10;
			for (; i < this.totalCount; i++) {
				if ((((ReadItem) this.owner.items.get(i)).getLink() != null)
						&& (!((ReadItem) this.owner.items.get(i)).getLink().equals(""))
						&& (!this.pending
								.contains(((ReadItem) this.owner.items.get(i))
										.getLink())))
					urls.add(((ReadItem) this.owner.items.get(i))
							.getLink());
			}
			return urls;
		}
		return null;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		this.visibleCount = visibleItemCount;
		this.totalCount = totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// 1 is SCROLL_STATE_TOUCH_SCROLL and 0 is SCROLL_STATE_IDLE.
		if (scrollState == 1) {
			if (this.owner.adapter != null)
				this.owner.adapter
						.setLoadedUrls(this.owner.adapter.getLoadedUrls());
		} else if (scrollState == 0) {
			ArrayList urls = new ArrayList();
			// pending must be rebuilt first, because both far lists leave out its links.
			collectVisibleUrls();
			List beforeUrls = collectBeforeUrls();
			List afterUrls = collectAfterUrls();
			if (beforeUrls != null)
				urls.addAll(beforeUrls);
			if (afterUrls != null)
				urls.addAll(afterUrls);
			// A page-1 reload drops the adapter on its worker until the new one is shown.
			if (this.owner.adapter != null)
				this.owner.adapter.imageLoader.recycleBitmaps(urls);
		}
	}
}
