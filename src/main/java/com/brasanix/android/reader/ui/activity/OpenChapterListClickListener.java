/*
 * Click handler that opens BookChapterListActivity for the loaded book. It first saves the book to
 * the user's store, using the same field copy as AddToBookshelfClickListener, and starts a chapter
 * download. It then looks up the latest bookmark for the book and passes that bookmark, or a fresh
 * BookInfo, with domainUrl to the new screen.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;

final class OpenChapterListClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	OpenChapterListClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int userId = new UserApiImpl(activity).getCount();
		ChapterStore store = new ChapterRepositoryImpl();
		BookDetail detail = new BookDetail();
		detail.setAuthor(activity.bookInfo.getNote());
		detail.setProgressPercent(Integer.valueOf(activity.bookInfo.getChapterCount()));
		detail.setSource(activity.bookInfo.getAuthor());
		detail.setCoverUrl(activity.bookInfo.getCoverUrl());
		detail.setPageCount(activity.bookInfo.getStatus());
		detail.setDescription(activity.bookInfo.getDescription());
		detail.setTitle3(activity.bookInfo.getTitle5());
		// The save result is ignored, so a book that is already on the shelf still opens.
		store.saveChapter(activity, userId, detail);

		store.downloadChapters(activity, userId, activity.bookInfo.getStatus(), 1, false);

		BookInfo bookMark = LocalBookDatabase.getInstance(activity).getLatestBookmark(detail.getPageCount());

		// When there is no saved bookmark, the new BookInfo carries only the book's getStatus()
		// value as current chapter and its title as description.
		if (bookMark == null) {
			bookMark = new BookInfo();
			bookMark.setCurrentChapter(activity.bookInfo.getStatus());
			bookMark.setDescription(activity.bookInfo.getTitle5());
		}

		Intent intent = new Intent(activity, BookChapterListActivity.class);
		// BookInfo must be Serializable or Parcelable for this putExtra call to compile.
		intent.putExtra("BOOK_MARK_OBJECT", bookMark);
		intent.putExtra("domainUrl", activity.domainUrl);
		activity.startActivity(intent);
	}
}
