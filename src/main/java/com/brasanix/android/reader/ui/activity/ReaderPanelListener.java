/*
 * Reader click handler that dismisses all overlays before showing the reader panel.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ReaderPanelListener implements android.view.View.OnClickListener
{

	ReaderPanelListener(LocalBookReaderActivity localBookReaderActivity)
	{
		this.activity = localBookReaderActivity;
	}

	public final void onClick(View arg0)
	{
		activity.dismissOverlays();
		activity.showReaderPanel();
	}

	private LocalBookReaderActivity activity;
}
