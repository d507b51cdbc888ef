/*
 * Handles a tap on one entry of the local file browser. A null entry stands for "..", so it moves
 * the adapter up to its current directory's parent. A directory is opened in the same list, and a
 * regular file is opened on a background FileLoadThread.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.util.Log;
import android.view.View;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.LocalFileListActivity;

import java.io.File;

final class FileClickListener implements View.OnClickListener
{
	final LocalFileAdapter adapter;
	private final File file;

	FileClickListener(LocalFileAdapter adapter, File file)
	{
		this.adapter = adapter;
		this.file = file;
	}

	public final void onClick(View view)
	{
		if (file == null)
		{
			LocalFileListActivity listActivity = (LocalFileListActivity) this.adapter.context;
			File parent = this.adapter.currentDir.getParentFile();
			// At the file-system root getParentFile is null, so tapping ".." does nothing.
			if (parent != null) {
				listActivity.showDirectory(parent);
				Log.e(getClass().getName(),
						"Go Back to parent folder: " + parent.getAbsolutePath());
			}
		} else if (file.isDirectory())
		{
			LocalFileListActivity listActivity = (LocalFileListActivity) adapter.context;
			listActivity.showDirectory(file);
			Log.e(getClass().getName(),
					"Go Back to child folder: " + file.getAbsolutePath());
		} else if (file.isFile())
		{
			Log.i(getClass().getName(),
					"Open file for reading: " + file.getAbsolutePath());
			// The file's folder is saved as the book root path before loading starts, and the UI
			// is refreshed to show it.
			UserDataStore.getInstance(this.adapter.context).setBookRootPath(
					file.getParent());
			((BaseActivity) this.adapter.context).updateUi();
			// Entries that are neither a directory nor a regular file, such as one deleted since
			// listing, fall through and are ignored.
			new FileLoadThread(this, file).start();
		}
	}
}
