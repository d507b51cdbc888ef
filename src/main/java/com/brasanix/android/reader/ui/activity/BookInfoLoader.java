/*
 * Builds a book lookup from a count taken from the user service, the bookmark's current chapter,
 * the platform and device identifiers, and the "domainUrl" launch extra. It then hands the book
 * the service returns to DownloadHelper.startDownload. It runs on whichever thread executes it,
 * and it does the network lookup inline.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;

import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.settings.DownloadHelper;

final class BookInfoLoader
	implements Runnable {

	private RefreshListClickListener host;

	BookInfoLoader(RefreshListClickListener host) {
		this.host = host;
	}

	public final void run() {
		BookListApi service = new AppStoreService(this.host.activity);
		// Precondition: the activity's launch intent carries extras, because getExtras returns
		// null otherwise and the next line would throw.
		Bundle bundle = this.host.activity.getIntent().getExtras();
		String domainUrl = bundle.getString("domainUrl");
		UserApiImpl bookService = new UserApiImpl(this.host.activity);
		int count = bookService.getCount();
		int bookKey = this.host.activity.bookMark.getCurrentChapter();
		String platformInfo = DeviceInfo.getPlatformInfo();
		String deviceId = DeviceInfo.getDeviceId(this.host.activity);
		BookInfo2 bookInfo = service.findBook(count, bookKey, platformInfo, deviceId, domainUrl);
		DownloadHelper.startDownload(this.host.activity, bookInfo, false);
	}
}
