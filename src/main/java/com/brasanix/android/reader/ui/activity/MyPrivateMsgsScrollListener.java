/*
 * Tracks the visible window from onScroll and acts on the message adapter when the scroll state
 * changes. The links of rows within 10 of the window form a kept set. Links of rows beyond that
 * range that are not in the set are passed to the adapter's image loader.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class MyPrivateMsgsScrollListener implements
		AbsListView.OnScrollListener {
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	/**
	 * Links of rows near the window. This set is rebuilt on each idle state, and the outer scans
	 * skip links found in it.
	 */
	private Vector loadedTitles;
	private MyBrasaNixPrivateMsgsActivity activity;

	MyPrivateMsgsScrollListener(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	private void collectVisibleTitles() {
		loadedTitles = new Vector();
		// Example: first 5, 6 visible and 40 total give firstIndex 0 and target 21, so rows 0 to
		// 20 are kept.
		int target = firstVisibleItem + visibleItemCount + 10;
		int firstIndex = firstVisibleItem - 10 > 0 ? firstVisibleItem - 10 : 0;
		if (target >= totalItemCount) {
			target = totalItemCount;
		}
		for (int i = firstIndex; i < target; i++) {
			if ((activity.messages.get(i)).getLink() != null
					&& !(activity.messages.get(i)).getLink().equals("")) {
				loadedTitles.add((activity.messages.get(i)).getLink());
			}
		}
	}

	private List collectTitlesBefore() {
		// Scans only rows more than 10 above the first visible row: with first 25 that is rows 0
		// to 14. It returns null when first is 10 or less.
		if (firstVisibleItem - 10 > 0) {
			List uriList = new ArrayList();
			for (int i = 0; i < firstVisibleItem - 10; i++) {
				if ((activity.messages.get(i)).getLink() != null
						&& !(activity.messages.get(i)).getLink().equals("")
						&& !loadedTitles.contains((activity.messages.get(i))
								.getLink())) {
					uriList.add((activity.messages.get(i)).getLink());
				}
			}
			return uriList;
		}
		return null;
	}

	private List collectTitlesAfter() {
		int nextIndex2 = firstVisibleItem + visibleItemCount;
		// Starts 10 rows past the window's end and runs only when more than 10 rows follow the
		// window. With 5, 6 and 40 it covers rows 21 to 39.
		if (totalItemCount - nextIndex2 > 10) {
			List uriList = new ArrayList();
			for (int i = nextIndex2 + 10; i < totalItemCount; i++) {
				if ((activity.messages.get(i)).getLink() != null
						&& !(activity.messages.get(i)).getLink().equals("")
						&& !loadedTitles.contains((activity.messages.get(i))
								.getLink())) {
					uriList.add((activity.messages.get(i)).getLink());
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
		// State 1 (touch scrolling) fades out the open action box; state 0 (idle) hands the loader
		// the links outside the nearby window to recycle.
		if (scrollState == 1) {
			// The null check lets touch scrolling begin before the adapter exists.
			if (activity.messageAdapter != null) {
				activity.messageAdapter
						.fadeOutHolder(activity.messageAdapter.getCurrentHolder());
			}
		} else if (scrollState == 0) {
			List uriList = new ArrayList();

			this.collectVisibleTitles();
			List uriListBefore = this.collectTitlesBefore();
			List uriListAfter = this.collectTitlesAfter();

			if (uriListBefore != null) {
				uriList.addAll(uriListBefore);
			}
			if (uriListAfter != null) {
				uriList.addAll(uriListAfter);
			}
			activity.messageAdapter.imageLoader.recycleBitmaps(uriList);
		}
	}
}
