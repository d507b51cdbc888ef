/*
 * Shows the user's bookshelf in a list loaded in pages. onCreate binds the list and a
 * BookshelfScrollListener, sets userId and starts a BookshelfInitThread. onToggle and loadData
 * start a BookshelfReloadThread for a page range. loadShelfPage fetches a page for userId through
 * ChapterRepositoryImpl, and showShelf posts a list to the UI handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.BookshelfListAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.model.BookDetail;

import java.util.List;

public class BookshelfListActivity extends BaseActivity implements ToggleCallback {

	Handler handler = new Handler();

	protected ListView listView;

	List<BookDetail> books;

	BookshelfListAdapter adapter;

	/**
	 * Zero until onCreate sets it; loadShelfPage sends it with every request.
	 */
	int userId;
	
	private AbsListView.OnScrollListener scrollListener = new BookshelfScrollListener(
			this);

	/**
	 * Loads the books on the user's bookshelf.
	 */
	static List loadShelfPage(BookshelfListActivity activity, int totalCount,
			int count) {
		// Makes a new repository object on each call and passes the page arguments through
		// unchanged.
		return new ChapterRepositoryImpl().listChapterPages(activity, activity.userId,
				totalCount, count);
	}

	/**
	 * Posts the loaded books to the UI thread.
	 */
	static void showShelf(BookshelfListActivity activity, List list) {
		// Posting moves the adapter update onto the handler's thread.
		activity.handler.post(new BookshelfAdapterRunnable(activity, list));
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onToggle(int totalCount, int count, boolean actionFlag) {
		// Each toggle starts its own reload thread and returns at once.
		BookshelfReloadThread thread = new BookshelfReloadThread(this,
				totalCount, count, actionFlag);
		thread.start();
	}

	@Override
	public final void loadData() {
		// Loads with range 1 and 10 and actionFlag true.
		this.onToggle(1, 10, true);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.book_shelf_list);

		initMainViews(true);

		listView = (ListView) findViewById(R.id.genericListView);
		listView.setOnScrollListener(scrollListener);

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

		UserApiImpl userApi = new UserApiImpl(this);

		// userId is set before the init thread starts, because loadShelfPage reads it.
		userId = userApi.getCount();

		BookshelfInitThread thread = new BookshelfInitThread(
				this);
		thread.start();

	}
	
}
