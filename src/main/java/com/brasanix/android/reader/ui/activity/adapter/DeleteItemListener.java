/*
 * Confirms a delete from the dialog. It removes the message from the store, then drops the row
 * from the adapter's list and refreshes it.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.DialogInterface;

import com.brasanix.android.reader.db.UserDataStore;

final class DeleteItemListener implements DialogInterface.OnClickListener
{
	private PrivateMsgListAdapter adapter;
	private final int bookId;
	private final int index;

	DeleteItemListener(PrivateMsgListAdapter adapter, int bookId, int index)
	{
		this.adapter = adapter;
		this.bookId = bookId;
		this.index = index;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Mode 100 deletes through removePrivateMsg; any other mode uses removeSendBoxMsg.
		if (adapter.mode == 100)
			UserDataStore.getInstance(adapter.activity)
					.removePrivateMsg(bookId);
		else
			UserDataStore.getInstance(adapter.activity).removeSendBoxMsg(
					bookId);
		// The index is the row position captured when the dialog was built, so it must still match
		// the list at click time.
		adapter.items.remove(index);
		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();
	}
}
