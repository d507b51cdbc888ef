/*
 * Reader click handler that dismisses the reader's overlays and then opens
 * MicroblogBundledActivity, so no overlay stays open behind the microblog screen.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class ReaderMicroblogListener implements android.view.View.OnClickListener
{

	private LocalBookReaderActivity activity;

	ReaderMicroblogListener(LocalBookReaderActivity localBookReaderActivity)
	{
		this.activity = localBookReaderActivity;
	}

	public final void onClick(View brasanixLinear)
	{
		activity.dismissOverlays();
		Intent intent = new Intent(activity, MicroblogBundledActivity.class);
		activity.startActivity(intent);
	}

}
