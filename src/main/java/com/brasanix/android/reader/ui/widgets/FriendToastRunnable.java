/*
 * Runnable that shows a fixed long toast on the activity of the dialog that owns the given
 * SubmitClickListener2.
 */
package com.brasanix.android.reader.ui.widgets;

import android.widget.Toast;

final class FriendToastRunnable implements Runnable {

	private SubmitClickListener2 host;
	
	FriendToastRunnable(SubmitClickListener2 host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		Toast.makeText(host.owner.activity, "请至少选择一个好友", Toast.LENGTH_LONG).show();
	}

}
