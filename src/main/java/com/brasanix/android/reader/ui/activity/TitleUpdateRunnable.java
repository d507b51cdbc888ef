/*
 * Scrolls the detail view back to the top and sets the title to a fixed prefix, the user's
 * nickname and a fans suffix.
 */
package com.brasanix.android.reader.ui.activity;

final class TitleUpdateRunnable implements Runnable
{

	private FansClickListener owner;

	TitleUpdateRunnable(FansClickListener userHomeTabThreeListener)
	{
		this.owner = userHomeTabThreeListener;
	}

	public final void run()
	{
		owner.activity.detailScrollView.scrollTo(0, 0);
		owner.activity.setTitle("星阅—社区—" + owner.activity.userInfo.getNickName() + "的粉丝");

	}

}
