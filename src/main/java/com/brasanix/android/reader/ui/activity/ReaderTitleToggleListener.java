/*
 * Reader click handler that hides the reader's panels and then toggles the title panel through the
 * activity's static helper.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ReaderTitleToggleListener implements android.view.View.OnClickListener
{

	private LocalBookReaderActivity activity;

	ReaderTitleToggleListener(LocalBookReaderActivity localBookReaderActivity)
	{
		this.activity = localBookReaderActivity;
	}

	public final void onClick(View arg0)
	{
		activity.titleContainer.getTag();
		activity.hideReaderPanels();
		LocalBookReaderActivity.toggleTitlePanel(activity);
	}

}
