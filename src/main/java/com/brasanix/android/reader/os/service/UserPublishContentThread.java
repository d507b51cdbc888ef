/*
 * Drains the publish queue on its own thread. It publishes one item at a time, pausing one second
 * after each, until getNextPublishContent returns null. It then interrupts the queue's
 * publishThread and calls clearPublishThread.
 */
package com.brasanix.android.reader.os.service;

import android.os.Looper;
import android.util.Log;

import com.brasanix.android.reader.ui.model.ReadItem;

final class UserPublishContentThread extends Thread {

	private UserPublishContentQueue queue;

	UserPublishContentThread(UserPublishContentQueue queue) {
		this.queue = queue;
	}

	@Override
	public final void run() {
		Looper.prepare();
		ReadItem p = queue.getNextPublishContent();
		while (p != null) {
			try {
				queue.publishContent(p);
				p = queue.getNextPublishContent();
				sleep(1000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		Log.i("UserPublishContentQueue", "UserPublishContentQueue out");
		queue.publishThread.interrupt();
		UserPublishContentQueue.clearPublishThread(queue);
	}
}
