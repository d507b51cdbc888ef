package com.brasanix.android.reader.os.service;

import android.content.Intent;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

/**
 * Runs the update check in order: resolve the user id, fetch, show, mark as checked, then stop the
 * service.
 */
final class CheckProductUpdateThread extends Thread {

	private CheckProductUpdateService service;

	CheckProductUpdateThread(CheckProductUpdateService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		BookService aus = new UserApiImpl(service);
		// Must be set before fetchUpdateAction, which runs on this same service instance.
		service.userId = aus.getCount();
		service.fetchUpdateAction();
		service.showUpdate();
		service.markUpdateChecked();
		Intent intent = new Intent(service, CheckProductUpdateService.class);
		service.stopService(intent);
	}
}
