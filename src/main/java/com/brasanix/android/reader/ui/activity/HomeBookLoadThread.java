/*
 * Builds the home grid's entry list on a background thread and hands it to the activity. It
 * fetches the recommended books and places fixed entries ahead of them. Those fixed entries use
 * the first book's domain URL as their cache key, and that URL is also saved to the user data
 * store. Any failure is only printed, and the list is not delivered.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ChapterState;

import java.util.ArrayList;
import java.util.List;

final class HomeBookLoadThread extends Thread {
	HomeBookLoadThread(BrasaNixReaderHomeActivity activity) {
		this.activity = activity;
	}

	private BrasaNixReaderHomeActivity activity;

	@Override
	public final void run() {
		try {
			BookListApi bookListApi = new AppStoreService(
					activity);
			List chapterStates = new ArrayList();
			List recommandList = bookListApi
					.listBooksFor(activity,
							BrasaNixReaderHomeActivity.GRID_COLUMNS);
			chapterStates.addAll(recommandList);
			// Stays null when the fetch returns no books, so the local entry's cache key and the
			// stored domain URL are then null too.
			String categoryId = null;
			if (recommandList.size() > 0) {
				ChapterState categoryItem = (ChapterState)
						recommandList.get(0);
				categoryId = categoryItem.getDomainUrl();
				ChapterState state3 = new ChapterState();
				state3.setPageNumber(activity.GRID_COLUMNS);
				state3.setBookId("最热小说");
				state3.markBookmarked();
				state3.setChapterNumber(activity.GRID_COLUMNS);
				state3.setCacheKey(categoryId);
				ChapterState state4 = new ChapterState();
				state4.setPageNumber(activity.GRID_COLUMNS);
				state4.setBookId("最新小说");
				state4.markDownloaded();
				state4.setChapterNumber(activity.GRID_COLUMNS);
				state4.setCacheKey(categoryId);

				// Both are inserted at index 0 in reverse order, so state3 ends up first and
				// state4 second. The entry added below then goes ahead of both.
				chapterStates.add(0, state4);
				chapterStates.add(0, state3);
			}
			ChapterState lastState = new ChapterState();
			lastState.setPageNumber(activity.GRID_COLUMNS);
			lastState.setBookId("本地小说");
			lastState.lock();
			lastState.setChapterNumber(activity.GRID_COLUMNS);
			lastState.setCacheKey(categoryId);
			chapterStates.add(0, lastState);

			UserDataStore dataStore = UserDataStore
					.getInstance(activity);
			dataStore.setBookDomainUrl(categoryId);

			activity.updateList(chapterStates);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
