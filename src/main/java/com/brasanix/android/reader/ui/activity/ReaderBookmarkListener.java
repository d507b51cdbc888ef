/*
 * Reader click handler that dismisses the reader's overlays and then opens BookmarkListActivity,
 * so no overlay stays open behind the bookmark list.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class ReaderBookmarkListener implements android.view.View.OnClickListener
{

	private LocalBookReaderActivity activity;

	ReaderBookmarkListener(LocalBookReaderActivity localBookReaderActivity)
	{
		this.activity = localBookReaderActivity;
	}

	public final void onClick(View brasanixLinear)
	{
		activity.dismissOverlays();
		Intent intent = new Intent(activity, BookmarkListActivity.class);
		activity.startActivity(intent);
	}

}
