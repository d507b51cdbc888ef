/*
 * Fills in saved book entries for numeric book directories under the storage root that the user's
 * saved list does not yet hold. When a book domain URL is set, it reads the user id and the saved
 * entries, looks up each missing directory name as a book id through AppStoreService, and saves
 * each result with ChapterRepositoryImpl. The service stops itself at the end either way.
 */
package com.brasanix.android.reader.os.service;

import android.content.Intent;
import android.os.Looper;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.TextCheck;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo2;

import java.io.File;
import java.util.List;

final class SyncBookInfoThread extends Thread {
	
	private SyncBookInfoService service;
	
	SyncBookInfoThread(SyncBookInfoService service){
		this.service = service;
	}
	
	@Override
	public final void run() {
		Looper.prepare();
		UserDataStore ps = UserDataStore.getInstance(service);
		String domainUrl = ps.getBookDomainUrl();
		// With no domain URL nothing is fetched, but the service is still stopped below.
		if(domainUrl != null && !"".equals(domainUrl)){
			int userId = new UserApiImpl(service).getCount();
			String dirName = FileUtil.getStorageRoot(service) + SyncTask.MOBREAD_DIR;
			File dir = new File(dirName);
			ChapterStore je = new ChapterRepositoryImpl();
			// Entries the user already has; directory names that containsBook finds in this list
			// are skipped, so only new ones cause a network lookup.
			List books = je.listChapterBookmarks(service, userId);
			if (dir.exists()) {
				// dir.list() returns null if the path is not a readable directory, and the loop
				// is then skipped.
				String dirChildName[] = dir.list();
				for (int k = 0; dirChildName != null && k < dirChildName.length; k++) {
					// Only names that TextCheck.isDigits accepts are parsed as book ids; other
					// files and folders are ignored.
					if (TextCheck.isDigits(dirChildName[k])) {
						
						if(!SyncBookInfoService.containsBook(books, Integer.parseInt(dirChildName[k]))){
							AppStoreService appStoreService = new AppStoreService(service);
							BookInfo2 book = appStoreService.findBook(userId, Integer.parseInt(dirChildName[k]), DeviceInfo.getDeviceId(), "320x480", domainUrl);
							// A null lookup result skips that directory without saving anything.
							if(book != null){
								// Fields are copied using this fixed pairing, which does not match
								// by name: for example the note goes to the author, the author to
								// the source and the link to the description.
								BookDetail bookDetail = new BookDetail();
								bookDetail.setAuthor(book.getNote());
								bookDetail.setProgressPercent(book.getChapterCount());
								bookDetail.setSource(book.getAuthor());
								bookDetail.setCoverUrl(book.getContentUrl());
								bookDetail.setPageCount(book.getStatus());
								bookDetail.setDescription(book.getLink());
								bookDetail.setTitle3(book.getTitle5());
								je.saveChapter(service, userId, bookDetail);
							}
						}
					}
				}
			}
		}
		
		// Runs after every pass, whether or not anything was fetched.
		Intent intent = new Intent(service, SyncBookInfoService.class);
		service.stopService(intent);
	}
}
