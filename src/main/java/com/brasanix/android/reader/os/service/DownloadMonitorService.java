package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.download.DownloadTask;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.util.ArrayList;
import java.util.List;

public class DownloadMonitorService extends Service {
	private ReaderApplication app;

	private boolean stopped = false;

	private Thread monitorThread;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		app = (ReaderApplication) getApplication();
	}

	public void onDestroy() {
		stopped = true;
		// Throws if onDestroy runs before any onStart has created the thread.
		monitorThread.interrupt();
	}

	public void onStart(final Intent intent, final int startId) {
		if (monitorThread == null) {
			monitorThread = new DownloadMonitorThread(this);
			monitorThread.start();
		}
	}

	public final boolean isStopped() {
		return stopped;
	}

	/**
	 * Loads the chapter list from the database once if the app holds none, then runs a synchronous
	 * download for each offline chapter whose line count is not 1. After that it broadcasts a
	 * progress message.
	 */
	public final void processDownloads() {
		if (app.getChapters() == null) {
			System.out.println("Get download model from database in monitor");
			SyncTask downloadTask = new DownloadTask(this);
			List<ChapterContent> pendingList = downloadTask.loadPending();

			List<ChapterContent> completedList = downloadTask.loadDone();
			List<ChapterContent> failedList = downloadTask.loadFailed();

			List<ChapterContent> allList = new ArrayList<ChapterContent>();
			allList.addAll(pendingList);
			allList.addAll(completedList);
			allList.addAll(failedList);
			app.setChapters(allList);
		}

		List<ChapterContent> modelList = app.getOfflineChapters();

		for (int chapterIndex = 0; chapterIndex < modelList.size(); chapterIndex++) {
			ChapterContent model = modelList.get(chapterIndex);

			// Page count 1 is set before the task runs.
			if (model.getLineCount() != 1) {
				model.setPageCount(1);
				DownloadTask task = new DownloadTask(model, this);
				task.runSync();
			}
		}

		Intent intent = new Intent("com.brasanix.reader.service.download.msg");
		sendBroadcast(intent);
	}
}
