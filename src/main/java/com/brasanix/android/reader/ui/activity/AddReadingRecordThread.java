/*
 * Worker thread that records a reading status for the book shown in BookDetailActivity and reports
 * the result back to the UI. It reads the stored user and fills a ReadItem with the user id, the
 * book id and the loaded book's getStatus() value. It hands the item to
 * UserDataStore.addStatusInQueue, then posts CommentResultNotifier with the boolean result to the
 * activity's handler.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ReaderConfig;
import com.brasanix.android.reader.ui.model.ReadItem;

final class AddReadingRecordThread extends Thread {
	final BookDetailActivity activity;
	private final String bookId;

	AddReadingRecordThread(BookDetailActivity activity, String bookId) {
		super();
		this.activity = activity;
		this.bookId = bookId;
	}

	@Override
	public final void run() {
		UserDataStore dataStore = UserDataStore.getInstanceForPackage(activity);
		int userId = dataStore.getUser().getId();
		String userName = dataStore.getUser().getUserName();
		String userToken = dataStore.getUser().getUserToken();

		ReaderConfig config = new ReaderConfig();
		config.setThemeName(bookId);
		config.setFontSize(userId);
		config.setFontName(userName);
		config.label3 = userToken;
		config.setChapterTitle(CachePolicy.getDefaultPath());
		// Order 7 and flag 0 are the same for every record this thread builds.
		ReadItem item = new ReadItem();
		item.setType(userId);
		item.setTitle4(bookId);
		item.setOrder(7);
		item.setScore((activity.bookInfo.getStatus()));
		item.setFlag(0);
		boolean flag = UserDataStore.getInstance(activity).addStatusInQueue(item);
		activity.handler.postDelayed(new CommentResultNotifier(this, flag), 100L);
	}
}
