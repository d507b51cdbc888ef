/*
 * Recycles reply images far from the visible rows. onScroll stores the first visible index, the
 * visible count and the total count. On the idle state, the listener collects non-empty links
 * within ten rows of the visible range as the keep set. It then gathers links more than ten rows
 * before or after that range, minus any in the keep set, and passes them to the reply adapter's
 * image loader.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class ReplyScrollPrefetcher
	implements AbsListView.OnScrollListener {

	private int firstVisible;
	private MicroblogReplyThreadActivity activity;
	/**
	 * Keep set rebuilt on every idle; the far collectors compare against it, so it has to be built
	 * first.
	 */
	private Vector prefetchedTexts;
	private int totalCount;
	private int visibleCount;

	ReplyScrollPrefetcher(MicroblogReplyThreadActivity activity) {
		this.activity = activity;
	}

	private void collectVisibleTexts() {
		prefetchedTexts = new Vector();
		int start = 0;
		// Keeps [max(0, first-10), min(total, first+visible+10)); for first 5, visible 6 and total
		// 30, that is rows 0 to 20.
		int end = (10 + (firstVisible + visibleCount));
		if (-10 + firstVisible > 0)
			start = -10 + firstVisible;
		if (end >= totalCount)
			end = totalCount;
		for (int i = start; i < end; i++) {
			String link = ((ReadItem)activity.replies.get(i)).getLink();
			if ((link == null) || (link.equals("")))
				continue;
			String visibleLink = ((ReadItem)activity.replies.get(i)).getLink();
			prefetchedTexts.add(visibleLink);
		}
	}

	private List collectTextsBefore() {
		// Null unless first exceeds 10; with first 25, rows 0 to 14 are examined.
		if (-10 + firstVisible > 0) {
			List list = new ArrayList();
			for (int i = 0; i < -10 + firstVisible; i++) {
				String link = ((ReadItem)activity.replies.get(i)).getLink();
				if ((link == null) || (link.equals("")))
					continue;
				String checkedLink = ((ReadItem)activity.replies.get(i)).getLink();
				if (prefetchedTexts.contains(checkedLink))
					continue;
				String farLink = ((ReadItem)activity.replies.get(i)).getLink();
				list.add(farLink);
			}
			return list;
		}
		return null;
	}

	private List collectTextsAfter() {
		// Null unless more than ten rows follow the visible range; with first 5, visible 6 and
		// total 30, rows 21 to 29 are examined.
		if (totalCount - (firstVisible + visibleCount) > 10) {
			List list = new ArrayList();
			for (int i = 10 + (firstVisible + visibleCount); i < totalCount; i++) {
				String link = ((ReadItem)activity.replies.get(i)).getLink();
				if ((link == null) || (link.equals("")))
					continue;
				String checkedLink = ((ReadItem)activity.replies.get(i)).getLink();
				if (prefetchedTexts.contains(checkedLink))
					continue;
				String farLink = ((ReadItem)activity.replies.get(i)).getLink();
				list.add(farLink);
			}
			return list;
		}
		return null;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		totalCount = totalItemCount;
	}

	/**
	 * Precondition: replies holds at least the list view's total count of items, since indices up
	 * to totalCount-1 are read from it.
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// when scrolling stops, links more than ten items away from the visible range go to the image loader
		if (scrollState == 0) {
			List farLinks = new ArrayList();
			// Runs first so the far collectors have a non-null keep set to compare with.
			collectVisibleTexts();
			List beforeLinks = collectTextsBefore();
			List afterLinks = collectTextsAfter();
			if (beforeLinks != null)
				farLinks.addAll(beforeLinks);
			if (afterLinks != null) {
				farLinks.addAll(afterLinks);
			}
			activity.replyAdapter.imageLoader.recycleBitmaps(farLinks);
		}
	}
}
