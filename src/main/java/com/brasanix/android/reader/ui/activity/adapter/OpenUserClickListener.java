/*
 * Opens a screen for the row's item through IntentRouterImpl, passing its group id and banner with
 * the fixed codes 105 and 0.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.model.ReadItem;

final class OpenUserClickListener implements View.OnClickListener
{
	private PrivateMsgListAdapter adapter;
	private final ReadItem user;

	OpenUserClickListener(PrivateMsgListAdapter adapter, ReadItem user)
	{
		this.adapter = adapter;
		this.user = user;
	}

	public final void onClick(View view)
	{
		new IntentRouterImpl().route(adapter.activity, user.getGroupId(),
				105, 0, user.getBanner());
	}
}
