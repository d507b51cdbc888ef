/*
 * Frees the bitmaps of list rows far from the screen once scrolling stops. onScroll records the
 * visible window. When the state turns idle, the links of rows within 10 of that window form a
 * kept set. Links of rows further out that are not in that set go to the adapter's image loader to
 * be recycled.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class MicroblogBundledScrollListener implements
		AbsListView.OnScrollListener {
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	/**
	 * Links of rows near the visible window. This set is rebuilt on each idle state, and the two
	 * outer scans skip any link found in it.
	 */
	private Vector loadedTitles;
	private MicroblogBundledActivity activity;

	MicroblogBundledScrollListener(MicroblogBundledActivity activity) {
		this.activity = activity;
	}

	private void collectVisibleTitles() {
		loadedTitles = new Vector();
		// Example: first 30, 8 visible and 100 total give rows 20 to 47, because target is 48.
		// Target is capped at totalItemCount.
		int target = firstVisibleItem + visibleItemCount + 10;
		int firstIndex = firstVisibleItem - 10 > 0 ? firstVisibleItem - 10 : 0;
		if (target >= totalItemCount) {
			target = totalItemCount;
		}
		for (int i = firstIndex; i < target; i++) {
			if ((activity.items.get(i)).getLink() != null
					&& !(activity.items.get(i)).getLink().equals("")) {
				loadedTitles.add((activity.items.get(i)).getLink());
			}
		}
	}

	private List collectTitlesBefore() {
		// Scans rows more than 10 above the first visible row: with first 30 that is rows 0 to 19.
		// It returns null when first is 10 or less.
		if (firstVisibleItem - 10 > 0) {
			List uriList = new ArrayList();
			for (int i = 0; i < firstVisibleItem - 10; i++) {
				if ((activity.items.get(i)).getLink() != null
						&& !(activity.items.get(i)).getLink().equals("")
						&& !loadedTitles.contains((activity.items.get(i))
								.getLink())) {
					uriList.add((activity.items.get(i)).getLink());
				}
			}
			return uriList;
		}
		return null;
	}

	private List collectTitlesAfter() {
		int nextIndex2 = firstVisibleItem + visibleItemCount;
		// Runs only when more than 10 rows follow the window, starting 10 rows past its end. With
		// 30, 8 and 100 it covers rows 48 to 99.
		if (totalItemCount - nextIndex2 > 10) {
			List uriList = new ArrayList();
			for (int i = nextIndex2 + 10; i < totalItemCount; i++) {
				if ((activity.items.get(i)).getLink() != null
						&& !(activity.items.get(i)).getLink().equals("")
						&& !loadedTitles.contains((activity.items.get(i))
								.getLink())) {
					uriList.add((activity.items.get(i)).getLink());
				}
			}
			return uriList;
		}
		return null;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is the idle scroll state.
		if (scrollState == 0) {
			List uriList = new ArrayList();
			// A page-1 reload empties the list on its worker before the list view shows it.
			if (activity.items != null && totalItemCount > activity.items.size()) {
				totalItemCount = activity.items.size();
			}

			collectVisibleTitles();
			List uriListBefore = collectTitlesBefore();
			List uriListAfter = collectTitlesAfter();

			if (uriListBefore != null) {
				uriList.addAll(uriListBefore);
			}
			if (uriListAfter != null) {
				uriList.addAll(uriListAfter);
			}
			// A page-1 reload drops the adapter on its worker until the new one is shown.
			if (activity.adapter != null) {
				activity.adapter.imageLoader.recycleBitmaps(uriList);
			}
		}
	}
}
