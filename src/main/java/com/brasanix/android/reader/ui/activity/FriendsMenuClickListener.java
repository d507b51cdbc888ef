/*
 * Click handler that opens a search-user dialog whose result goes to a MyFriendsCallback for the
 * same activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.widgets.SearchUserDialog;

final class FriendsMenuClickListener implements android.view.View.OnClickListener
{

	public FriendsMenuClickListener(MyFriendsActivity myFriendsActivity, boolean refresh)
	{
		activity = myFriendsActivity;
		this.refreshOnClick = false;
		refreshOnClick = refresh;
	}

	public final void onClick(View arg0)
	{
		// When the flag given to the constructor is set, message 9 is sent to the activity's
		// handler before the dialog opens.
		if (refreshOnClick)
		{
			activity.handler.sendEmptyMessage(9);
		}
		SearchUserDialog dialog = new SearchUserDialog(activity,
				new MyFriendsCallback(activity));
		dialog.show();
	}

	private MyFriendsActivity activity;
	private boolean refreshOnClick;
}
