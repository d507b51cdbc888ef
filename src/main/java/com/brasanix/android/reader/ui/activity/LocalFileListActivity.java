package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.activity.adapter.LocalFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the device's folders for local books: folders first, then the .txt and .umd files,
 * each group sorted by name. A row opens a folder or indexes and opens the book.
 */
public class LocalFileListActivity extends BaseActivity {

	/**
	 * The handler is created with the activity on the UI thread, so posts to it run there.
	 */
	Handler handler = new Handler();

	ListView listView;

	LocalFileAdapter adapter;

	private TextView dirText;

	File currentDir;

	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Reloads the folder shown now.
	 */
	@Override
	public final void loadData() {
		showDirectory(currentDir);
	}

	/**
	 * Shows the folders and books of dir. A null row is added first when dir has a parent, and
	 * the adapter draws it as "..".
	 */
	public void showDirectory(File dir) {
		// Stored first, so loadData reloads whatever folder is shown now.
		currentDir = dir;
		List files = new ArrayList();
		if (dir.getParentFile() != null) {
			// A null row stands for the parent. At the filesystem root getParentFile is null, so
			// no ".." row is shown there.
			files.add(null);
		}
		// listFiles returns null when dir can't be listed. The list then holds at most the ".."
		// row.
		File[] children = dir.listFiles();
		if (children != null) {
			// Sorting once keeps both passes in name order. File compares paths with case, so
			// "B.txt" comes before "a.txt".
			Arrays.sort(children);
			for (File child : children) {
				// Hidden folders are skipped. Hidden files are not filtered, only matched by
				// extension.
				if (child.isDirectory() && !child.isHidden()) {
					files.add(child);
				}
			}
			for (File child : children) {
				// Lower-cased so that "BOOK.TXT" and "x.Umd" also match.
				String name = child.getName().toLowerCase();
				if (child.isFile() && (name.endsWith(".txt") || name.endsWith(".umd"))) {
					files.add(child);
				}
			}
		}
		dirText.setText(dir.getAbsolutePath());
		// The adapter is made once with this activity as its context; the rows' click listener
		// casts that context back to this class.
		if (adapter == null) {
			adapter = new LocalFileAdapter(this, files, dir);
			listView.setAdapter(adapter);
		} else {
			adapter.setCurrentDir(dir);
			adapter.setFiles(files);
			adapter.notifyDataSetChanged();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_file_list);
		initMainViews(true);
		listView = (ListView) findViewById(R.id.localFileListView);
		dirText = (TextView) findViewById(R.id.localFileDirText);
		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(false);
		initMicroblogNav(false);
		// Browsing starts in the folder of the last book opened, else at the storage root.
		String rootPath = UserDataStore.getInstance(this).getBookRootPath();
		File start = rootPath != null ? new File(rootPath) : Environment.getExternalStorageDirectory();
		if (!start.isDirectory()) {
			start = Environment.getExternalStorageDirectory();
		}
		// Must come after dirText and listView are found, because showDirectory uses both.
		showDirectory(start);
	}

	/**
	 * Opening a book shows the loading view; it is hidden again on the way back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshContent();
	}
}
