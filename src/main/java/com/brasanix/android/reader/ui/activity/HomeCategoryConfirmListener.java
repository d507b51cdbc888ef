/*
 * Handles a dialog's confirm button by queueing the given items for download. Each item is reset
 * and saved to the user data store, then the download monitor starts and the dialog closes.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.util.List;

final class HomeCategoryConfirmListener implements
		DialogInterface.OnClickListener {
	HomeCategoryConfirmListener(BrasaNixReaderHomeActivity activity, final List chapterStates) {
		this.activity = activity;
		this.chapterStates = chapterStates;
	}

	private BrasaNixReaderHomeActivity activity;

	private final List chapterStates;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDataStore dataStore = UserDataStore
				.getInstance(activity);
		// Every element must be a ChapterContent, or the cast throws and the items after it are
		// not saved.
		for (Object chapterState : chapterStates) {
			ChapterContent item = (ChapterContent) chapterState;
			item.setLineCount(-1);
			item.setPageCount(0);
			dataStore.addOrUpdateAppDownloadProfile(item, true);
		}
		activity.startDownloadMonitor();
		dialog.dismiss();
	}
}
