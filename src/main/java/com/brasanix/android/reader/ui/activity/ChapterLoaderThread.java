/*
 * Builds the current chapter's text on a worker thread by decoding each listed chapter file into a
 * temporary copy, reading it and appending it in list order. The result goes into activity.text
 * before DelayedHintRunnable is posted to the activity's handler. When no files are listed but a
 * .done marker exists, the marker is deleted and onAlreadyLoaded is called instead.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.XorCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

final class ChapterLoaderThread extends Thread {

	final BookReaderActivity activity;

	ChapterLoaderThread(BookReaderActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		List<File> listFiles = BookReaderActivity.listChapterFiles(activity,
				activity.getBookId(), activity.getChapterId());

		String decodeFileName;

		if (listFiles.isEmpty()) {
			String path = FileUtil.getStorageRoot(activity)
					+ SyncTask.MOBREAD_DIR
					+ activity.getBookId()
					+ FileUtil.SEPARATOR
					+ activity.getChapterId() + ".done";
			File file = new File(path);
			// Example marker path: book 12, chapter 3 gives storage root, MOBREAD_DIR, 12,
			// SEPARATOR, then 3.done. With no files and no marker, the loop runs zero times and
			// text becomes empty.
			if (file.exists()) {
				file.delete();
				activity.onAlreadyLoaded();
				return;
			}
		}

		String chapterText = "";
		for (File txtFile : listFiles) {
			// The temporary copy is named temp plus the source file's name, for example temp3.txt
			// for 3.txt, and is deleted once read.
			try {
				// decode chapters
				decodeFileName = FileUtil.getStorageRoot(activity)
						+ SyncTask.MOBREAD_DIR + activity.getBookId()
						+ FileUtil.SEPARATOR + "temp" + txtFile.getName();
				try {
					XorCipher.xorFile(txtFile.getAbsolutePath(),
							decodeFileName);
				} catch (Exception e) {
					// A failed decode is only printed; the missing copy then throws
					// FileNotFoundException below, which skips just this file.
					e.printStackTrace();
				}
				File chapterFile = new File(decodeFileName);
				FileInputStream fin = new FileInputStream(chapterFile);
				chapterText = chapterText + FileUtil.readStream(fin);
				new File(decodeFileName).delete();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// text is set before the post, so the posted runnable sees the finished string.
		activity.text = chapterText;
		activity.handler.post(new DelayedHintRunnable(this));
	}
}
