/*
 * Blocks a worker thread until a given file exists, checking every 200 ms, then calls onFileReady
 * on the activity from that same thread.
 */
package com.brasanix.android.reader.ui.activity;

import java.io.File;

final class BookFileWaitThread extends Thread {

	private final File file;

	private BookReaderActivity activity;

	BookFileWaitThread(BookReaderActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public final void run() {
		while (!file.exists()) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// An interrupt is only printed, and the loop keeps polling.
				e.printStackTrace();
			}
		}
		activity.onFileReady();
	}
}
