/*
 * Reports an upload result on the activity reached through the owning LoadPublishStatusThread. The
 * ReadItem's message is shown as a long toast, and the upload widgets are then hidden.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.ui.model.ReadItem;

final class ToastHideRunnable implements Runnable {

	private LoadPublishStatusThread owner;
	private final ReadItem message;

	ToastHideRunnable(LoadPublishStatusThread readItemResultReceiver,
			ReadItem readItem) {
		this.owner = readItemResultReceiver;
		this.message = readItem;
	}

	public final void run() {
		// The message is read when the runnable runs, not when it is built.
		Toast msgBox = Toast.makeText(owner.activity, message.getMessage(),
				Toast.LENGTH_LONG);
		msgBox.show();
		// After showing the item's message, the progress bar and the small preview are both hidden.
		owner.activity.setViewVisibility(owner.activity.uploadProgressBar, View.INVISIBLE);
		owner.activity.setViewVisibility(owner.activity.previewSmallImage, View.INVISIBLE);

	}

}
