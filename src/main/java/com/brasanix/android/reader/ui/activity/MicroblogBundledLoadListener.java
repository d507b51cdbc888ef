/*
 * Reacts to a toggle before starting a loader thread. It first sends message 4, which the handler
 * maps to updateUi, then message 5 with an empty list, which the handler applies through
 * setupAdapter. Both are queued in that order ahead of any loaded results.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.ArrayList;

final class MicroblogBundledLoadListener implements ToggleCallback {
	MicroblogBundledLoadListener(MicroblogBundledActivity activity) {
		this.activity = activity;
	}

	final MicroblogBundledActivity activity;

	@Override
	@SuppressWarnings("unchecked")
	public final void onToggle(int statusType, int page, boolean topic) {
		activity.handler.sendEmptyMessage(4);
		Message message = activity.handler.obtainMessage(5,
				new ArrayList());
		activity.handler.sendMessage(message);
		(new MicroblogLoadThread(this, statusType, topic)).start();
	}
}
