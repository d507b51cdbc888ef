package com.brasanix.android.reader.os.service;

import android.os.Looper;

final class MsgActionNotificationThread extends Thread {

	private MsgActionNotificationService service;

	MsgActionNotificationThread(MsgActionNotificationService service) {
		this.service = service;
	}

	public final void run() {
		Looper.prepare();

		while (!service.isStopped()) {
			try {
				// Sleeps first, so the first counts go out one interval after start.
				sleep(MsgActionNotificationService.interval);
				MsgActionNotificationService.sendNotificationCounts(service);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
