/*
 * Rebuilds the home book-store grid when run. It refreshes the activity, turns each chapter state
 * into an image-and-title map, and installs a new adapter that binds those maps to the grid cells.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.adapter.BookStoreGridAdapter;
import com.brasanix.android.reader.ui.model.ChapterState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class HomeCategoryUpdateTask implements Runnable {
	HomeCategoryUpdateTask(BrasaNixReaderHomeActivity activity, final List chapterStates) {
		this.activity = activity;
		this.chapterStates = chapterStates;
	}

	private BrasaNixReaderHomeActivity activity;

	private final List chapterStates;

	@Override
	public final void run() {
		activity.refreshContent();
		ArrayList categoryData = new ArrayList();
		for (Object chapterState1 : chapterStates) {
			ChapterState chapterState = (ChapterState) chapterState1;
			HashMap item = new HashMap();
			item.put("CATEGORY_ITEM_IMAGE", chapterState
					.getImage());
			item.put("CATEGORY_ITEM_TEXT", chapterState
					.getTitle());
			categoryData.add(item);
		}
		// The key array and the view-id array pair up by position. The image key fills
		// bookCategoryItemImage and the title key fills bookCategoryItemName. The original state
		// list is passed to the adapter alongside the maps.
		BookStoreGridAdapter adapter = new BookStoreGridAdapter(
				activity,
				categoryData, new String[]{"CATEGORY_ITEM_IMAGE",
				"CATEGORY_ITEM_TEXT"}, new int[]{
				R.id.bookCategoryItemImage,
				R.id.bookCategoryItemName}, chapterStates,
				activity,
				activity.handler);
		activity.bookStoreGrid.setAdapter(adapter);
	}
}
