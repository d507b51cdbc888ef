/*
 * Dialog button handler that clears one mailbox for the current user. It calls UserDataStore's
 * bulk removal for the mailbox chosen by boxType, then empties the on-screen list.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;

final class ConfirmDeleteMsgsListener implements DialogInterface.OnClickListener {
	private MyBrasaNixPrivateMsgsActivity activity;

	ConfirmDeleteMsgsListener(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int userId = new UserApiImpl(activity).getCount();
		// boxType 100, which PrivateMsgsTabClickListener2 sets, removes user messages; any other
		// value takes the send-box removal.
		if (activity.boxType == 100)
			UserDataStore.getInstance(activity).removeAllUserMsg(userId);
		else
			UserDataStore.getInstance(activity).removeAllSendBoxMsgs(userId);

		// The shared list is cleared before setItems and the two notify calls, so the list shows
		// empty without reloading from the store.
		activity.messages.clear();
		activity.messageAdapter.setItems(activity.messages);
		activity.messageAdapter.notifyDataSetInvalidated();
		activity.messageAdapter.notifyDataSetChanged();
	}
}
