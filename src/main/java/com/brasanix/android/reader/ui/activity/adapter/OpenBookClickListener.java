/*
 * Starts the online reader for the tapped chapter. It writes the item's page number and chapter
 * title into the adapter's shared listener object, as total chapters and author, and resets its
 * font size to zero. That same object is passed as the bookmark extra, so these changes remain on
 * the adapter after the activity starts.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.model.PageInfo;

final class OpenBookClickListener implements View.OnClickListener
{
	private ChapterListAdapter adapter;
	private final PageInfo bookInfo;

	OpenBookClickListener(ChapterListAdapter adapter, PageInfo bookInfo)
	{
		this.adapter = adapter;
		this.bookInfo = bookInfo;
	}

	public final void onClick(View view)
	{
		this.adapter.listener.setTotalChapters(this.bookInfo.getPageNo());
		this.adapter.listener.setAuthor(this.bookInfo.getChapterTitle());
		this.adapter.listener.setFontSize(0);
	
		Intent intent = new Intent(this.adapter.getContext(),
				BookReaderActivity.class);
		intent.putExtra("BOOK_MARK_OBJECT", this.adapter.listener);
		// The chapter number is the chapter count of the activity's book details, not taken
		// from this item.
		intent.putExtra("BOOK_CHAPTER_NUMBER", this.adapter.activity
				.unregisterBouncePanelReceiver().getChapterCount());
		this.adapter.getContext().startActivity(intent);
	}
}
