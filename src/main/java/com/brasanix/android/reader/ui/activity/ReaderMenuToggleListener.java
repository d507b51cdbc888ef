/*
 * Reader click handler that hides the reader's panels and then toggles the menu panel through the
 * activity's static helper.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ReaderMenuToggleListener implements View.OnClickListener
{

	private LocalBookReaderActivity activity;

	ReaderMenuToggleListener(LocalBookReaderActivity localBookReaderActivity)
	{
		this.activity = localBookReaderActivity;
	}

	public final void onClick(View arg0)
	{
		activity.menuContainer.getTag();
		activity.hideReaderPanels();
		LocalBookReaderActivity.toggleMenuPanel(activity);
	}

}
