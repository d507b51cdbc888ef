package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.adapter.ChapterListAdapter2;
import com.brasanix.android.reader.ui.model.CachedList;
import com.brasanix.android.reader.ui.model.ReadingRecord;

import java.util.List;

/**
 * The chapters of a local book. A row opens the local reader at the start of that chapter.
 */
public class LocalChapterListActivity extends BaseActivity {

	/**
	 * The handler is created while the activity is built on the UI thread, so runnables posted to
	 * it run there.
	 */
	Handler handler = new Handler();

	ListView listView;

	ChapterListAdapter2 chapterAdapter;

	CachedList bookInfo;

	ReadingRecord bookMark;

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void loadData() {
		updateUi();
		new LocalChapterLoadThread(this).start();
	}

	/**
	 * Called from the loading thread; the list is filled on the UI thread.
	 */
	void showChapters(List titles) {
		handler.post(new LocalChapterListUpdater(this, titles));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_chapter_list);
		initMainViews(true);
		listView = (ListView) findViewById(R.id.localChapterListView);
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
		// BOOK_OBJECT must be in the intent: its name is shown two lines down, and a missing extra
		// leaves bookInfo null.
		bookInfo = (CachedList) getIntent().getSerializableExtra("BOOK_OBJECT");
		bookMark = (ReadingRecord) getIntent().getSerializableExtra("BOOK_MARK_OBJECT");
		((TextView) findViewById(R.id.localBookNameText)).setText(bookInfo.getName());
		// Runs only after both extras are read, because the loading thread is handed this activity
		// and starts at once.
		loadData();
	}

	/**
	 * A row shows the loading view before the reader opens; it is hidden again on the way back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshContent();
	}
}
