/*
 * Shows a fixed "updating, please wait" toast with the long duration on the activity reached
 * through owner.listener.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

final class UpdatingToastRunnable implements Runnable
{

	private ChapterUpdateThread owner;

	UpdatingToastRunnable(ChapterUpdateThread thisActivity)
	{
		this.owner = thisActivity;
	}

	public final void run()
	{
		Toast.makeText(owner.listener.activity, "正在更新，请稍候", 1).show();
	}

}
