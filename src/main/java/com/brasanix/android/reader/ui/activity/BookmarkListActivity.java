/*
 * Shows the user's bookmarks as one list built from saved entries and local database records.
 * onCreate binds the list, sets up navigation, stores the user id and starts a BookmarkLoadThread.
 * onToggle starts a BookmarkPageLoadThread. loadBookmarks merges the two sources, and
 * showBookmarks posts the result to the UI handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.ui.activity.adapter.BookmarkAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListActivity extends BaseActivity implements ToggleCallback {

	Handler handler = new Handler();

	protected ListView listView;

	List bookmarks;

	BookmarkAdapter adapter;

	private int userId;

	/**
	 * Merges the bookmarks with the local bookmarks, larger time value first.
	 */
	static List loadBookmarks(BookmarkListActivity activity) {
		// Works like one merge step of merge sort, adding each element once. The output is in
		// descending time order only if both inputs are, and ties favor the local record because
		// the test is strict. Example: saved 9,5 and local 7,5 give 9, 7, local 5, then saved 5.
		int localIndex = 0;
		List bookmarkList = new ChapterRepositoryImpl().listSaved(activity);
		List localList = LocalBookDatabase.getInstance(activity).getLocalBookMarks();
		List merged = new ArrayList<>();
		int bookmarkIndex = 0;
		while (bookmarkIndex < bookmarkList.size() && localIndex < localList.size()) {
			// Saved entries are cast to BookInfo and compared by getLastReadTime; local ones are
			// cast to ReadingRecord and compared by getLastUpdate. Any other element type fails
			// the cast.
			if (((BookInfo) bookmarkList.get(bookmarkIndex)).getLastReadTime() > ((ReadingRecord) localList
					.get(localIndex)).getLastUpdate()) {
				merged.add(bookmarkList.get(bookmarkIndex));
				bookmarkIndex++;
				continue;
			}
			merged.add(localList.get(localIndex));
			localIndex++;
		}
		// Once one list is used up, the rest of the other is appended in order. Two empty inputs
		// give an empty list.
		if (bookmarkIndex == bookmarkList.size()) {
			for (; localIndex < localList.size(); localIndex++) {
				merged.add(localList.get(localIndex));
			}
			return merged;
		}
		for (; bookmarkIndex < bookmarkList.size(); bookmarkIndex++) {
			merged.add(bookmarkList.get(bookmarkIndex));
		}
		return merged;
	}

	/**
	 * Posts the loaded bookmarks to the UI thread.
	 */
	void showBookmarks(List list) {
		// Posts only; the adapter is updated on the handler's thread.
		handler.post(new BookmarkAdapterUpdater(this, list));
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onToggle(int totalCount, int count, boolean actionFlag) {

		// count and actionFlag are not passed on; only totalCount reaches the page loader.
		BookmarkPageLoadThread run = new BookmarkPageLoadThread(this, totalCount);

		run.start();
	}

	@Override
	public final void loadData() {
		this.onToggle(1, 10, true);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookmark_list);

		initMainViews(true);

		listView = (ListView) findViewById(R.id.genericListView);

		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(true);
		initEventsNav(false);
		initMicroblogNav(false);

		UserApiImpl userApi = new UserApiImpl(this);
		// Stored before the load thread starts.
		userId = userApi.getCount();

		BookmarkLoadThread thread = new BookmarkLoadThread(this);

		thread.start();

	}
}
