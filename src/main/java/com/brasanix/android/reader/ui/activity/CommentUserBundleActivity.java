package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.service.BookListApi;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.ui.activity.adapter.CommentListAdapter;
import com.brasanix.android.reader.ui.activity.adapter.UserListAdapter;
import com.brasanix.android.reader.ui.activity.menu.ShareMenuListener;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;
import com.brasanix.android.reader.ui.widgets.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论与读者：一本书或一个应用的评论列表，以及读过这本书、用过这个应用的用户列表。
 * listType 100 shows the comments and 101 the readers; each list keeps its own rows, so switching
 * tabs shows the rows already loaded.
 */
public class CommentUserBundleActivity extends BaseActivity implements ToggleCallback, MessageCallback {

	Handler handler = new CommentHandler(this);
	/**
	 * 100 is the comments tab and 101 the readers tab.
	 */
	int listType = 100;
	/**
	 * The book or app the comments belong to; a new comment is queued with it as its score.
	 */
	int bookId;
	String bookName;
	/**
	 * Both hold APP_PARENT_TYPE: 2 shows "playing", 3 "using", anything else "reading".
	 */
	int appParentType;
	int currentMode;
	List<ReadItem> commentList;
	List<ReaderSettings> readingList;
	CommentListAdapter commentAdapter;
	UserListAdapter readingAdapter;
	ListView listView;
	/**
	 * The two tabs. Each tab is one view known under two names, which the tab helpers use.
	 */
	TextView userCommentsText;
	TextView userReadingText;
	TextView leftTabButton;
	TextView rightTabButton;
	View shareAppButton;

	/**
	 * Runs on the calling thread and blocks, so it is called from the load threads.
	 */
	final List fetchComments(int page, int pageSize) {
		BookListApi api = new AppStoreService(this);
		// The first argument is UserApiImpl.getCount(), the same value fetchEvents passes as its
		// userId.
		return api.listBooksPaged(new UserApiImpl(this).getCount(), bookId, page, pageSize);
	}

	/**
	 * Same rule as fetchComments: it blocks, so it belongs on a load thread.
	 */
	final List fetchReadings(int page, int pageSize) {
		BookService api = new UserApiImpl(this);
		return api.listChapters(api.getCount(), bookId, page, pageSize);
	}

	/**
	 * Forgets both lists before a full reload; runs on the load thread.
	 */
	final void resetLists() {
		// New lists, not clear(): the adapters may still hold the old lists, and this runs off the
		// main thread.
		commentList = new ArrayList<ReadItem>();
		readingList = new ArrayList<ReaderSettings>();
	}

	/**
	 * Message 1: builds the adapter of the tab shown over the list, which may be null.
	 */
	final void showCommentList(Object list) {
		// Only the shown tab's list and adapter are replaced; the other tab keeps its rows.
		if (listType == 100) {
			// A null result becomes an empty list, so the adapter always has a list to count.
			commentList = list == null ? new ArrayList<ReadItem>() : (List<ReadItem>) list;
			commentAdapter = new CommentListAdapter(this, listView, commentList, this, handler);
			listView.setAdapter(commentAdapter);
		} else {
			readingList = list == null ? new ArrayList<ReaderSettings>() : (List<ReaderSettings>) list;
			readingAdapter = new UserListAdapter(this, listView, readingList, this, handler);
			listView.setAdapter(readingAdapter);
		}
	}

	/**
	 * Message 5: shows the given (empty) rows while a load runs, without replacing the tab's list.
	 */
	final void resetList(Object list) {
		// Before a tab's first message 1 its adapter is null, and there is nothing to reset.
		if (listType == 100 && commentAdapter != null) {
			commentAdapter.setItems((List) list);
			commentAdapter.notifyDataSetChanged();
		} else if (listType != 100 && readingAdapter != null) {
			readingAdapter.setUsers((List) list);
			readingAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Message 2: the merged rows after a page was added, or a new comment put in front.
	 */
	final void appendCommentList(Object list) {
		// Precondition: message 1 has already built this tab's adapter, since it is used without a
		// null check.
		if (listType == 100) {
			commentList = (List<ReadItem>) list;
			commentAdapter.setItems(commentList);
			// Both notifications are sent so the list rebuilds its rows from the replaced list.
			commentAdapter.notifyDataSetInvalidated();
			commentAdapter.notifyDataSetChanged();
		} else {
			readingList = (List<ReaderSettings>) list;
			readingAdapter.setUsers(readingList);
			readingAdapter.notifyDataSetInvalidated();
			readingAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called after listType changed: shows the new tab's rows, loading them if it has none yet.
	 */
	final void refreshTabs() {
		new RefreshCommentsThread(this, false).start();
	}

	/**
	 * The back button closes the screen.
	 */
	final void unregisterBouncePanelReceiver() {
		finish();
	}

	/**
	 * Opens the dialog for a new comment; onMessage gets its text.
	 */
	final void showCommentDialog() {
		// bookName is null when the intent has no BOOK_NAME extra.
		String title = bookName == null ? "发表评论" : "评论《" + bookName + "》";
		dialog = new InputDialog(this, title, this, 140, (byte) 0);
		dialog.show();
	}

	@Override
	public final void onMessage(String comment) {
		new SendCommentThread(this, comment).start();
	}

	@Override
	public final void onToggle(int page, int pageSize, boolean more) {
		// Only page and pageSize reach the load thread; the more flag is not passed on.
		new LoadCommentsThread(this, page, pageSize).start();
	}

	@Override
	public final void loadData() {
		new RefreshCommentsThread(this, true).start();
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean done = true;
		switch (item.getItemId()) {
		// Any id not handled here goes to BaseActivity.
		case 2001:
			FriendsSelectorDialog friendsSelectorDialog = new FriendsSelectorDialog(this, bookId, handler);
			// Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before show() builds
			// the dialog's content.
			friendsSelectorDialog.requestWindowFeature(1);
			friendsSelectorDialog.show();
			break;
		case 2011:
			showMessage("all", bookId);
			break;
		case 2021:
			showMessage("sns", bookId);
			break;
		default:
			done = super.onContextItemSelected(item);
		}
		return done;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_user_bundle);
		initMainViews(true);
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(false);
		initMicroblogNav(false);
		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();

		// With no extras the comments tab opens for book 0, and mode 0 shows "reading".
		listType = getIntent().getIntExtra("READER_LIST_TYPE", 100);
		bookId = getIntent().getIntExtra("BOOK_ID", 0);
		bookName = getIntent().getStringExtra("BOOK_NAME");
		appParentType = getIntent().getIntExtra("APP_PARENT_TYPE", 0);
		currentMode = appParentType;

		listView = (ListView) findViewById(R.id.commentUserListView);
		userCommentsText = (TextView) findViewById(R.id.userCommentsText);
		userReadingText = (TextView) findViewById(R.id.userReadingText);
		leftTabButton = userCommentsText;
		rightTabButton = userReadingText;
		shareAppButton = findViewById(R.id.showShareAppMenu);

		userCommentsText.setOnClickListener(new CommentsTabClickListener(this));
		findViewById(R.id.userCommentsContainer).setOnClickListener(new CommentsTabRefreshClickListener(this));
		userReadingText.setOnClickListener(new RepliesTabClickListener(this));
		findViewById(R.id.userReadingContainer).setOnClickListener(new RepliesRefreshClickListener(this));
		shareAppButton.setOnClickListener(new ShareMenuClickListener(this));
		shareAppButton.setOnCreateContextMenuListener(new ShareMenuListener(false));
		findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.writeCommentBtn).setOnClickListener(new WriteCommentClickListener(this));
		listView.setOnScrollListener(new ScrollPreloadListener(this));
		listView.setOnItemClickListener(new ItemClickListener());

		// The tab look is posted so it is drawn with the first layout; the two runnables are
		// named after each other's tab.
		handler.post(listType == 100 ? new ShowRepliesTabUiTask(this) : new ShowCommentsTabUiTask(this));
		// false here and in refreshTabs; only the refresh button's loadData passes true.
		new RefreshCommentsThread(this, false).start();
	}
}
