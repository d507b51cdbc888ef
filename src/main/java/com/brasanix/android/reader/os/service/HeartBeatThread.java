/*
 * Polls in a loop until the service reports it is stopped, sleeping heartBeatInterval between
 * passes. On each pass while the device is online, the AppConstants flags choose between clearing
 * the session key and sending a heartbeat through HeartBeatOSService.
 */
package com.brasanix.android.reader.os.service;

import android.os.Looper;
import android.util.Log;

import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.ui.activity.config.AppConstants;

final class HeartBeatThread extends Thread {

	private HeartBeatOSService service;

	HeartBeatThread(HeartBeatOSService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Looper.prepare();
		while (!service.isStopped()) {
			try {
				if (NetworkUtil.isOnline(service)) {
					if (AppConstants.PAGE_LIMIT == AppConstants.TYPE_IMAGE) {
						AppConstants.SESSION_KEY = "";
					} else if (AppConstants.ENABLED) {
						HeartBeatOSService.doHeartBeat(service);
					} else if (AppConstants.PAGE_LIMIT == AppConstants.DEFAULT_LIMIT) {
						HeartBeatOSService.doHeartBeat(service);
					} else if (AppConstants.PAGE_LIMIT != AppConstants.TYPE_TEXT && !AppConstants.ENABLED) {
						Log.e("active", "inactive");
						HeartBeatOSService.doHeartBeat(service);
					}
				}

				sleep(HeartBeatOSService.heartBeatInterval);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
