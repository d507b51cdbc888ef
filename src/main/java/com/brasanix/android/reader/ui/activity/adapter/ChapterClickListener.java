/*
 * Opens the owning adapter's delete dialog for one row, passing the item's category id and the row
 * position captured when the listener was created.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.model.ReadItem;

final class ChapterClickListener implements View.OnClickListener
{
	private PrivateMsgListAdapter adapter;
	private final ReadItem user;
	private final int position;

	ChapterClickListener(PrivateMsgListAdapter adapter, ReadItem user, int position)
	{
		this.adapter = adapter;
		this.user = user;
		this.position = position;
	}

	public final void onClick(View view)
	{
		adapter.showDeleteDialog(user.getCategoryId(), position);
	}
}
