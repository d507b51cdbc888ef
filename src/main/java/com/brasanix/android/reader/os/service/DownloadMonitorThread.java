package com.brasanix.android.reader.os.service;

import android.os.Looper;

final class DownloadMonitorThread extends Thread {

	private DownloadMonitorService service;

	DownloadMonitorThread(final DownloadMonitorService service) {
		this.service = service;
	}

	public final void run() {
		// A Looper is prepared so that code needing one can run on this worker thread.
		Looper.prepare();

		while (!service.isStopped()) {
			try {
				service.processDownloads();
				// An interrupt from onDestroy ends the sleep; the loop then sees stopped and
				// exits.
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
