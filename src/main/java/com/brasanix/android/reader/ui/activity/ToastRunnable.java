/*
 * Shows the given message as a toast on the activity reached through owner.listener; the duration
 * 1 is Toast.LENGTH_LONG.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{

	private ChapterUpdateThread owner;
	private final String message;

	ToastRunnable(ChapterUpdateThread thisActivity, String message)
	{
		this.owner = thisActivity;
		this.message = message;
	}

	public final void run()
	{
		Toast.makeText(owner.listener.activity, message, 1).show();
	}

}
