/*
 * Loads one page of reading records for a ChatHistoryDialog on a background thread and passes the
 * resulting list to showItems. Mode 1 is a refresh: it first shows an empty list and resets the
 * cached items, then replaces everything with the new page. Other modes append: the last entry of
 * the cached list is dropped and the new records follow it.
 */
package com.brasanix.android.reader.ui.widgets;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.service.ReadingRecordApi;
import com.brasanix.android.reader.download.LocalCommentRepository;
import com.brasanix.android.reader.download.UserApiImpl;

import java.util.ArrayList;
import java.util.List;

final class LoadPageThread extends Thread {

	private ChatHistoryDialog owner;

	private final int mode;

	private final int pageSize;

	LoadPageThread(ChatHistoryDialog owner, int mode, int pageSize) {
		this.owner = owner;
		this.mode = mode;
		this.pageSize = pageSize;
	}

	@Override
	public final void run() {
		List shownItems = new ArrayList();
		if (this.mode == 1) {
			// A refresh first empties the display and replaces the cached items with an empty list.
			this.owner.scheduleRefresh();
			this.owner.showItems(shownItems);
			if (this.owner.items != null)
				this.owner.items = new ArrayList();
		}
		BookService bookService = new UserApiImpl(this.owner.activity);
		ReadingRecordApi readingRecordApi = new LocalCommentRepository(
				this.owner.activity);
		List loadedItems = new ArrayList();
		// The records are chosen by UserApiImpl's count, the dialog's category id, the mode and
		// the page size.
		List records = readingRecordApi.listRecords(
				bookService.getCount(),
				owner.categoryId, mode, pageSize);
		loadedItems.addAll(records);
		// Example: with 21 cached items and 20 loaded in mode 2, 20 old plus 20 new give 40. With
		// nothing loaded, the 21 shrink to 20.
		if ((loadedItems.size() <= 0) || (mode != 1)) {
			// the last entry of the current list is replaced by the new page
			if (loadedItems.size() > 0) {
				shownItems.addAll(owner.items);
				shownItems.remove(shownItems.size() - 1);
				shownItems.addAll(loadedItems);
			} else if (this.owner.items.size() > 0) {
				shownItems.addAll(this.owner.items);
				shownItems.remove(shownItems.size() - 1);
			}
		} else {
			// A refresh that returned records clears the adapter and shows only the loaded list.
			ChatHistoryDialog.clearAdapter(this.owner);
			shownItems = loadedItems;
		}
		this.owner.showItems(shownItems);
	}
}
