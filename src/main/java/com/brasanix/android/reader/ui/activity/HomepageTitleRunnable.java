/*
 * Sets the screen title to a fixed prefix, the user's nickname and a homepage suffix; userInfo
 * must already be loaded when this runs.
 */
package com.brasanix.android.reader.ui.activity;

final class HomepageTitleRunnable implements Runnable
{
	private UserDataLoaderThread owner;

	HomepageTitleRunnable(UserDataLoaderThread userHomeTabOneListener)
	{
		this.owner = userHomeTabOneListener;
	}

	public final void run()
	{
		owner.activity.setTitle("星阅—社区—" + owner.activity.userInfo.getNickName() + "的主页");
	}

}
