/*
 * Runs on a worker thread to queue a reply: it builds a ReadItem from the typed text and the
 * owning ReplyAction's item id and action, stores it through UserDataStore, closes the owner's
 * dialog, and posts the boolean outcome to the owner's handler in a SendResultRunnable.
 */
package com.brasanix.android.reader.ui.actions;

import android.os.Looper;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ReadItem;

final class PublishThread extends Thread {

	final ReplyAction owner;

	private final String text;

	PublishThread(ReplyAction owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run() {
		// Gives this worker thread its own message queue before the calls below run.
		Looper.prepare();
		int type = new UserApiImpl(owner.activity).getCount();
		ReadItem item = new ReadItem();
		item.setType(type);
		item.setTitle4(text);
		item.setOrder(2);
		item.setFlag(owner.itemId);
		// An action of -1 means no reply target, so the item id is used as the level instead.
		if (owner.action == -1) {
			item.setLevel(owner.itemId);
		} else {
			item.setLevel(owner.action);
		}
		boolean result = UserDataStore.getInstance(owner.activity)
				.addStatusInQueue(item);
		owner.dialog.dismiss();
		owner.handler
				.post(new SendResultRunnable(this, result));
	}

}
