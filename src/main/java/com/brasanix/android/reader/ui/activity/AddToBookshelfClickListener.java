/*
 * Click handler that saves the book loaded in BookDetailActivity to the user's store and reports
 * the result in a TipAlert. It copies bookInfo into a new BookDetail and passes it, with the id
 * from UserApiImpl.getCount(), to ChapterRepositoryImpl.saveChapter. The boolean that call returns
 * picks the alert.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.service.ChapterStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class AddToBookshelfClickListener implements View.OnClickListener {
	private BookDetailActivity activity;

	AddToBookshelfClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int userId = new UserApiImpl(activity).getCount();
		ChapterStore store = new ChapterRepositoryImpl();
		BookDetail detail = new BookDetail();

		// Getters and setters are not paired by name. OpenChapterListClickListener copies with the
		// same pairing, so change both together.
		detail.setAuthor(activity.bookInfo.getNote());
		detail.setProgressPercent(Integer.valueOf(activity.bookInfo.getChapterCount()));
		detail.setSource(activity.bookInfo.getAuthor());
		detail.setCoverUrl(activity.bookInfo.getCoverUrl());
		detail.setPageCount(activity.bookInfo.getStatus());
		detail.setDescription(activity.bookInfo.getDescription());
		detail.setTitle3(activity.bookInfo.getTitle5());

		// True shows the "added to your bookshelf" tip and false shows the "already saved" tip,
		// with 1, 1 against 0, 2 as the alert's numeric arguments.
		if (store.saveChapter(activity, userId, detail))
			new TipAlert(activity, "已成功加入您的书架！", 1, 1,
					activity.mainFrame).show();
		else
			new TipAlert(activity, "您已收藏该书", 0, 2, activity.mainFrame)
					.show();
	}
}
