/*
 * Saves a bookmark for the current reading position and reports success or failure in a short
 * toast.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.util.Calendar;

final class LocalAddBookmarkClickListener implements View.OnClickListener {

	private LocalBookReaderActivity activity;

	LocalAddBookmarkClickListener(LocalBookReaderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {

		ReadingRecord curRecord;
		String toast;
		// A clone of bookMark is saved with the current time in milliseconds, not the activity's
		// live object.
		curRecord = (ReadingRecord) activity.bookMark.clone();
		boolean success = activity.saveBookmark(curRecord, Calendar.getInstance().getTimeInMillis());
		if(success) {
			toast = "成功添加书签！";
		}else {
			// The success text says the bookmark was added; the failure text says adding failed
			// and asks the user to retry.
			toast = "添加书签失败，请重试。";
		}
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, toast, 0).show();
	}
}
