/*
 * Frees item images far from what is on screen. onScroll records the first visible index, the
 * visible count and the total count. When scrolling goes idle, the listener first builds the set
 * of non-empty links within ten items of the visible range. It then collects links more than ten
 * items before or after that range, skipping any link also in the near set, so a shared image
 * still in view is kept. The far links go to the adapter's image loader to be recycled.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class EventScrollPrefetcher
	implements AbsListView.OnScrollListener {

	private EventBundledActivity activity;
	private int firstVisible;
	/**
	 * Near-window links, rebuilt on each idle; both far collectors read it, so collectVisibleTexts
	 * must run before them.
	 */
	private Vector prefetchedTexts;
	private int totalCount;
	private int visibleCount;

	EventScrollPrefetcher(EventBundledActivity activity) {
		this.activity = activity;
	}

	private void collectVisibleTexts() {
		prefetchedTexts = new Vector();
		int start = 0;
		// Window is [max(0, first-10), min(total, first+visible+10)); with first 30, visible 8 and
		// total 100, that is indices 20 to 47.
		int end = (10 + (firstVisible + visibleCount));
		if (-10 + firstVisible > 0)
			start = -10 + firstVisible;
		if (end >= totalCount)
			end = totalCount;
		for (int i = start; i < end; i++) {
			String link = ((ReadItem)activity.eventList.get(i)).getLink();
			// Null and empty links are skipped, since such items have no image to keep.
			if ((link == null) || (link.equals("")))
				continue;
			String visibleLink = ((ReadItem)activity.eventList.get(i)).getLink();
			prefetchedTexts.add(visibleLink);
		}
	}

	private List collectTextsBefore() {
		// Returns null when first is 10 or less, because nothing lies more than ten items above;
		// with first 30, indices 0 to 19 are scanned.
		if (-10 + firstVisible > 0) {
			List list = new ArrayList();
			for (int i = 0; i < -10 + firstVisible; i++) {
				String link = ((ReadItem)activity.eventList.get(i)).getLink();
				if ((link == null) || (link.equals("")))
					continue;
				String checkedLink = ((ReadItem)activity.eventList.get(i)).getLink();
				if (prefetchedTexts.contains(checkedLink))
					continue;
				String farLink = ((ReadItem)activity.eventList.get(i)).getLink();
				list.add(farLink);
			}
			return list;
		}
		return null;
	}

	private List collectTextsAfter() {
		// Needs more than ten items after the visible range; with first 30, visible 8 and total
		// 100, indices 48 to 99 are scanned, and with total 48 null is returned.
		if (totalCount - (firstVisible + visibleCount) > 10) {
			List list = new ArrayList();
			for (int i = firstVisible + visibleCount + 10; i < totalCount; i++) {
				String link = ((ReadItem)activity.eventList.get(i)).getLink();
				if ((link == null) || (link.equals("")))
					continue;
				String checkedLink = ((ReadItem)activity.eventList.get(i)).getLink();
				if (prefetchedTexts.contains(checkedLink))
					continue;
				String farLink = ((ReadItem)activity.eventList.get(i)).getLink();
				list.add(farLink);
			}
			return list;
		}
		return null;
	}

	/**
	 * Called often during scrolling, so it only stores the numbers that the idle handler uses.
	 */
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		totalCount = totalItemCount;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// when scrolling stops, links more than ten items away from the visible range go to the image loader
		if (scrollState == 0) {
			List farLinks = new ArrayList();
			// A page-1 reload empties the list on its worker before the list view shows it.
			if (activity.eventList != null && totalCount > activity.eventList.size())
				totalCount = activity.eventList.size();
			// Must run before the two far collectors, because they look up prefetchedTexts, which
			// is null until the first call.
			collectVisibleTexts();
			List beforeLinks = collectTextsBefore();
			List afterLinks = collectTextsAfter();
			if (beforeLinks != null)
				farLinks.addAll(beforeLinks);
			if (afterLinks != null) {
				farLinks.addAll(afterLinks);
			}
			// A page-1 reload drops the adapter on its worker until the new one is shown.
			if (activity.eventAdapter != null)
				activity.eventAdapter.imageLoader.recycleBitmaps(farLinks);
		}
	}
}
