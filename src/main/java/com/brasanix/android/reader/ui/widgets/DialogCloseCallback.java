/*
 * Action callback that dismisses the MagicActionPreviewDialog it was built with each time it runs.
 */
package com.brasanix.android.reader.ui.widgets;

import com.brasanix.android.reader.ui.callback.ActionCallback;

final class DialogCloseCallback implements ActionCallback {

	private MagicActionPreviewDialog dialog;
	
	DialogCloseCallback(MagicActionPreviewDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		dialog.dismiss();
	}

}
