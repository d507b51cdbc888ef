/*
 * Lists store books page by page. onCreate reads the mode flags, category, search keyword and
 * domainUrl from the extras, attaches a scroll listener and starts an InitialBookLoadThread.
 * onToggle and loadData start a BookListLoadThread for a given page range. loadBookPage fetches a
 * page for the current mode, and postBookListUpdate posts a list to the UI handler as a
 * BookListUpdateRunnable.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.common.ClientInfo;
import com.brasanix.android.reader.ui.activity.adapter.BookStoreListAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.model.BookInfo2;

import java.util.List;

public class BookListActivity extends BaseActivity implements ToggleCallback {
	

	/**
	 * Bound to the thread that creates the activity; postBookListUpdate uses it to get results
	 * onto that thread.
	 */
	Handler handler = new Handler();

	protected ListView listView;

	List<BookInfo2> books;

	BookStoreListAdapter adapter;

	int categoryId;

	/**
	 * Mode flags from the extras. loadBookPage checks them in the order hottest, newest, search,
	 * so an earlier true flag wins.
	 */
	boolean isHottest = false;

	boolean isNewest = false;

	boolean isSearch = false;

	/**
	 * Once onCreate has read extras that hold CATEGORY_ID, this is never null, because a missing
	 * KEY_WORKD becomes the empty string.
	 */
	String keyword = "";

	String domainUrl;

	/**
	 * Loads the hottest, newest, searched or category books depending on the
	 * intent flags.
	 */
	static List loadBookPage(BookListActivity activity, int totalCount, int count,
			boolean actionFlag) {
		// The same AppStoreService, typed as BookListApi, serves every mode.
		BookListApi bookApi = new AppStoreService(activity);
		if (activity.isHottest) {
			return bookApi.listBooksSorted(activity, activity.categoryId,
					totalCount, count, ClientInfo.getClientId(),
					ClientInfo.getDeviceId(activity), actionFlag,
					activity.domainUrl);
		}
		if (activity.isNewest) {
			return bookApi.listBooksRanked(activity, activity.categoryId,
					totalCount, count, ClientInfo.getClientId(),
					ClientInfo.getDeviceId(activity), actionFlag,
					activity.domainUrl);
		}
		if (activity.isSearch) {
			// Search passes the UserApiImpl count value, the keyword and the fixed type "novel".
			// It ignores categoryId, actionFlag and domainUrl.
			return bookApi.listByQuery(new UserApiImpl(activity).getCount(),
					activity.keyword, "novel", totalCount, count);
		}
		// With no flag set, the category listing is used.
		return bookApi.listBooksFiltered(activity, activity.categoryId,
				totalCount, count, ClientInfo.getClientId(),
				ClientInfo.getDeviceId(activity), actionFlag,
				activity.domainUrl);
	}

	/**
	 * Posts the loaded books to the UI thread.
	 */
	static void postBookListUpdate(BookListActivity activity, List list) {
		// Only posts; the adapter update runs later on the handler's thread.
		activity.handler.post(new BookListUpdateRunnable(activity, list));
	}
	
	/**
	 * Get Handler
	 */
	@Override
	public final Handler getHandler() {
		return handler;
	}
	
	/**
	 * The field initializer runs when the object is built, so the listener exists before onCreate
	 * attaches it.
	 */
	private AbsListView.OnScrollListener scrollListener = new BookListScrollListener(
			this);

	@Override
	public final void onToggle(int totalCount, int count, boolean actionFlag) {
		BookListLoadThread bookListLoadThread = new BookListLoadThread(this,
				totalCount, count, actionFlag);
		bookListLoadThread.start();
	}

	@Override
	public final void loadData() {
		// Starts with range 1 and 10 and actionFlag true, the same values the bookmark and
		// bookshelf screens use.
		this.onToggle(1, 10, true);
	}
		
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.book_list);

		initMainViews(true);

		// With no extras nothing below runs: the list view is not bound and no load thread starts.
		if (getIntent().getExtras() != null) {

			if (getIntent().getExtras().get("CATEGORY_ID") != null) {

				// CATEGORY_ID is cast to Integer, so it must be stored as an int extra. All the
				// other extras are read only when it is present.
				categoryId = (Integer) (getIntent().getExtras()
						.get("CATEGORY_ID"));
				isHottest = getIntent().getExtras().getBoolean(
						"hotest");
				isNewest = getIntent().getExtras().getBoolean(
						"newest");
				domainUrl = getIntent().getExtras().getString(
						"domainUrl");
				isSearch = getIntent().getExtras().getBoolean(
						"IS_SEARCH_BOOK", false);
				keyword = getIntent().getExtras().getString(
						"KEY_WORKD");
				if(keyword == null){
					keyword = "";
				}
			}
			listView = (ListView) findViewById(R.id.genericListView);
			listView.setOnScrollListener(scrollListener);

			initSettingNav();
			initExitNav();
			initSearchBookNav();
			initMyBookshelfNav();
			initContinueReadingNav();
			initHomeNav(false);
			initFriendsNav(false);
			initBookmarkNav(false);
			initMicroblogNav(false);
			initEventsNav(false);
			InitialBookLoadThread thread = new InitialBookLoadThread(this);

			thread.start();
		}

	}
}
