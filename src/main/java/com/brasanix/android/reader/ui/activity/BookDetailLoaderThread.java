/*
 * Worker thread that fetches the book's details through AppStoreService.findBook and then posts
 * BookDetailRunnable to the activity's handler. The call uses the count from UserApiImpl, the
 * activity's appId and domainUrl, and the device's platform id and key.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;

final class BookDetailLoaderThread extends Thread {
	final BookDetailActivity activity;

	BookDetailLoaderThread(BookDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		BookService service = new UserApiImpl(activity);

		BookListApi listApi = new AppStoreService(activity);
		// activity.bookInfo is assigned on this worker thread; readers must wait for
		// BookDetailRunnable before using it.
		activity.bookInfo = listApi.findBook(service.getCount(), activity.appId,
				DeviceInfo.getPlatformId(), DeviceInfo.getDeviceKey(activity), activity.domainUrl);

		// This is posted only after the assignment above, so BookDetailRunnable runs with bookInfo
		// already set.
		activity.handler.post(new BookDetailRunnable(this));
	}
}
