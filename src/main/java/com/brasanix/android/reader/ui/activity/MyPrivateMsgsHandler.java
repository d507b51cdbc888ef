/*
 * Applies private-message UI updates on the handler's thread, choosing the action by message code.
 * msg.obj goes to the static initAdapter or refreshAdapter helper, and unknown codes are ignored.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.os.Message;

final class MyPrivateMsgsHandler extends Handler {
	MyPrivateMsgsHandler(MyBrasaNixPrivateMsgsActivity activity) {
		this.activity = activity;
	}

	private MyBrasaNixPrivateMsgsActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		// 2 hides and 3 shows progress; 6 and 8 both apply a message list; 7 refreshes the list.
		if (msg.what == 2) {
			activity.hideProgress();
		} else if (msg.what == 3) {
			activity.showProgress();
		} else if (msg.what == 6 || msg.what == 8) {
			MyBrasaNixPrivateMsgsActivity
					.initAdapter(activity, msg.obj);
		} else if (msg.what == 7) {
			MyBrasaNixPrivateMsgsActivity.refreshAdapter(activity, msg.obj);
		}
	}
}
