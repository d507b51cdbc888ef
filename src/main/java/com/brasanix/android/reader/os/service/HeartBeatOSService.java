package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.HeartBeatSyncer;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.config.AppConstants;

public class HeartBeatOSService extends Service {

	private Thread heartBeatThread;

	private boolean stopped = false;

	/**
	 * Interval in milliseconds, 45 s.
	 */
	public static int heartBeatInterval = 45 * 1000;

	static void doHeartBeat(HeartBeatOSService service) throws InterruptedException {
		BookService userService = new UserApiImpl(service);
		AppConstants.PAGE_LIMIT = new HeartBeatSyncer()
				.getSyncState(service, userService.getCount(), AppConstants.ENABLED);
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		heartBeatThread = new HeartBeatThread(this);
	}

	public void onDestroy() {
		stopped = true;
		heartBeatThread.interrupt();
	}

	public void onStart(Intent intent, int arg1) {

		// A Thread can only be started once; after it ends isAlive is false and start throws.
		if (!heartBeatThread.isAlive()) {
			heartBeatThread.start();
		}
	}

	public final boolean isStopped() {
		return stopped;
	}
}
