package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

/**
 * Shows a long toast saying an update is in progress.
 */
final class UpdatingToastRunnable implements Runnable
{

	private ToastOwner owner;

	UpdatingToastRunnable(ToastOwner thisActivity)
	{
		this.owner = thisActivity;
	}

	public final void run()
	{
		Toast.makeText(owner.activity.context, "正在更新，请稍候", 1).show();
	}

}
