package com.brasanix.android.reader.os.service;

import android.content.Intent;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Runs the update check in order: resolve the user id, sync the basic actions, check for an app
 * update, sync the magic actions, then stop the service.
 */
final class CheckProductUpdateThread extends Thread {

	private CheckProductUpdateService service;

	CheckProductUpdateThread(CheckProductUpdateService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		BookService aus = new UserApiImpl(service);
		// Must be set before syncActions, which runs on this same service instance.
		service.userId = aus.getCount();
		CheckProductUpdateService.syncActions(service);
		CheckProductUpdateService.checkAppUpdate(service);
		CheckProductUpdateService.syncNotices(service);
		Intent intent = new Intent(service, CheckProductUpdateService.class);
		service.stopService(intent);
	}
}
