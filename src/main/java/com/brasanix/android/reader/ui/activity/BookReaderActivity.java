package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.BookInfoDatabase;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.ui.activity.adapter.BookContentAdapter;
import com.brasanix.android.reader.ui.activity.menu.ShareMenuListener;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.model.NamedCode;
import com.brasanix.android.reader.ui.model.PageInfo;
import com.brasanix.android.reader.ui.settings.ReadingModeController;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;
import com.brasanix.android.reader.ui.widgets.InputDialog;
import com.brasanix.android.reader.ui.widgets.TipAlert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one chapter of an online book at a time. The chapter's part files under
 * .mobread/<bookId>/ are decoded and joined by ChapterLoaderThread; a chapter not yet on the card
 * is downloaded first. The text is shown as a list of paragraphs, paged by taps and swipes.
 *
 * A bookmark is a BookInfo row of the Bookmark table: bookId holds the bookmark id (the time it
 * was made; the automatic last-read record of a book uses minus the book id), bookName the
 * bookmark name, fontSize the paragraph shown first, currentChapter the book id, description the
 * book name, totalChapters the chapter id and author the chapter name.
 */
public class BookReaderActivity extends BaseActivity implements MessageCallback {

	/**
	 * Created during construction on the UI thread, so runnables posted from loader threads run on
	 * the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * The bookmark the reader was opened with; the chapter list gets it back.
	 */
	BookInfo bookMark;

	/**
	 * The chapter and paragraph being read; bookmarks are copies of it.
	 */
	BookInfo currentBook;

	/**
	 * Summary and author, from the bookshelf row of the book; null when the book is not there.
	 */
	BookInfo2 bookInfo;

	/**
	 * The joined chapter text, written by ChapterLoaderThread.
	 */
	String text;

	/**
	 * The chapter count of the book; 0 when unknown.
	 */
	int chapterCount;

	/**
	 * Shows the paragraphs; its selected set holds the rows bound around the shown ones.
	 */
	BookContentAdapter contentAdapter;

	ListView readerView;

	View contextMenuView;

	View topBar, bottomBar, pageSeekBar, menuToggleButton, menuPanel;

	/**
	 * The views shown and hidden once the bars' fade ends: the title bar, the button bar, the
	 * seek bar and the shortcut bar.
	 */
	View homeTabBar, eventsTabBar, friendsTabBar, settingContainer;

	/**
	 * The settings panel and its toggle button, and the day and night buttons in it.
	 */
	View msgTouchListener, refreshImage, homeContainer, myBookshelfContainer;

	private TextView titleView;

	private TextView positionView;

	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Reloads the chapter.
	 */
	@Override
	public final void loadData() {
		reloadBook();
	}

	final int getBookId() {
		// The book id is stored in currentChapter; see the bookmark layout above.
		return currentBook.getCurrentChapter();
	}

	final int getChapterId() {
		// The chapter id is stored in totalChapters.
		return currentBook.getTotalChapters();
	}

	/**
	 * The folder of the book's chapter files.
	 */
	static String getBookDir(BookReaderActivity activity) {
		return FileUtil.getStorageRoot(activity) + SyncTask.MOBREAD_DIR + activity.getBookId();
	}

	/**
	 * The part files "<chapterId>-<part>.mrt" of one chapter, in part order.
	 */
	static List<File> listChapterFiles(BookReaderActivity activity, int bookId, int chapterId) {
		List<File> files = new ArrayList<File>();
		String dir = FileUtil.getStorageRoot(activity) + SyncTask.MOBREAD_DIR + bookId + FileUtil.SEPARATOR;
		// Parts are counted from 1 up to the first one missing. With parts 1, 2 and 4 present,
		// only 1 and 2 are read.
		for (int part = 1; new File(dir + chapterId + "-" + part + ".mrt").exists(); part++) {
			files.add(new File(dir + chapterId + "-" + part + ".mrt"));
		}
		return files;
	}

	/**
	 * Loads the chapter from its files once its ".done" marker is there; otherwise downloads it
	 * and waits for the marker.
	 */
	void reloadBook() {
		updateUi();
		// Only the marker counts as a finished chapter; part files without it do not.
		File done = new File(getBookDir(this) + FileUtil.SEPARATOR + getChapterId() + ".done");
		if (done.exists()) {
			new ChapterLoaderThread(this).start();
		} else {
			new ChapterRepositoryImpl().downloadChapters(this, new UserApiImpl(this).getCount(), getBookId(), getChapterId(), false);
			new BookFileWaitThread(this, done).start();
		}
	}

	/**
	 * Deletes the chapter's files and downloads it again.
	 */
	static void reloadChapter(BookReaderActivity activity) {
		for (File file : listChapterFiles(activity, activity.getBookId(), activity.getChapterId())) {
			file.delete();
		}
		// The marker goes after the parts, so reloadBook finds no marker and downloads again.
		new File(getBookDir(activity) + FileUtil.SEPARATOR + activity.getChapterId() + ".done").delete();
		activity.reloadBook();
	}

	/**
	 * The chapter's marker appeared: the download is complete.
	 */
	void onFileReady() {
		new ChapterLoaderThread(this).start();
	}

	/**
	 * The marker was there without any chapter file, so the files were removed since; the
	 * loader has deleted the marker and the chapter is downloaded again.
	 */
	void onAlreadyLoaded() {
		reloadBook();
	}

	/**
	 * On the UI thread once the text is loaded: hides the loading hint and shows the text from
	 * the paragraph read last.
	 */
	void hideHint() {
		refreshContent();
		List rows = BookContentAdapter.toRows(text);
		contentAdapter = new BookContentAdapter(this, rows, getTextSize(), currentPage);
		readerView.setAdapter(contentAdapter);
		// fontSize holds the index of the paragraph read last.
		readerView.setSelection(currentBook.getFontSize());
		((SeekBar) pageSeekBar).setMax(Math.max(rows.size() - 1, 0));
		titleView.setText(currentBook.getAuthor());
	}

	/**
	 * Opens another chapter of the book at its first paragraph.
	 */
	private void openChapter(int chapterId) {
		// Must run before contentAdapter is cleared, because saveReadingRecord does nothing while
		// it is null.
		saveReadingRecord();
		// Null until the new text loads, so paging, position display and saving do nothing in
		// between.
		contentAdapter = null;
		readerView.setAdapter(null);
		PageInfo chapter = BookInfoDatabase.getInstance(this).getChapter(getBookId(), chapterId);
		currentBook.setTotalChapters(chapterId);
		// A chapter missing from the database gets an empty title.
		currentBook.setAuthor(chapter != null ? chapter.getChapterTitle() : "");
		currentBook.setFontSize(0);
		reloadBook();
	}

	/**
	 * Shows the next screen of text; past the end of a chapter the next chapter opens. A
	 * paragraph taller than the screen is scrolled through.
	 */
	void nextPage() {
		if (contentAdapter == null) {
			return;
		}
		if (!BookContentAdapter.pageDown(readerView, contentAdapter.getCount())) {
			// A chapterCount of 0 (unknown) means no next chapter ever opens.
			if (getChapterId() < chapterCount) {
				openChapter(getChapterId() + 1);
			} else {
				new TipAlert(this, "已经是最后一页了", 0, 2, mainFrame).show();
			}
			return;
		}
		// The position is taken now; the trim runs after the list has moved.
		handler.post(new TrimHistoryRunnable(this, readerView.getFirstVisiblePosition()));
	}

	/**
	 * Shows the previous screen of text; before the start of a chapter the previous chapter
	 * opens.
	 */
	void previousPage() {
		if (contentAdapter == null) {
			return;
		}
		if (!BookContentAdapter.pageUp(readerView)) {
			// Chapter ids start at 1.
			if (getChapterId() > 1) {
				openChapter(getChapterId() - 1);
			} else {
				new TipAlert(this, "已经是第一页了", 0, 2, mainFrame).show();
			}
		}
	}

	/**
	 * Shows or hides the bars.
	 */
	void toggleMenu() {
		handler.post(new ToggleBarsRunnable(this));
	}

	/**
	 * Hides the bars if they are shown.
	 */
	void closeMenu() {
		// The top bar's visibility stands for the state of all the bars.
		if (topBar.getVisibility() == View.VISIBLE) {
			toggleMenu();
		}
	}

	/**
	 * Closes the settings panel.
	 */
	void hidePanels() {
		menuPanel.setVisibility(View.INVISIBLE);
		menuToggleButton.setBackgroundResource(R.drawable.button20_n);
	}

	/**
	 * Closes the settings panel and the bars.
	 */
	void hideToolbar() {
		hidePanels();
		closeMenu();
	}

	/**
	 * Switches the window between full screen and the status bar shown.
	 */
	static void toggleReaderChrome(BookReaderActivity activity) {
		Window window = activity.getWindow();
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Saves a copy of the reading place as a bookmark whose id is the given time.
	 */
	static boolean addBookmark(BookReaderActivity activity, long timeMillis) {
		return activity.saveMark(timeMillis);
	}

	/**
	 * Saves the reading place under minus the book id, the book's automatic last-read record.
	 */
	void saveReadingRecord() {
		if (contentAdapter != null) {
			// Minus the book id keeps the last-read record apart from bookmarks, whose ids are
			// positive times: book 42 gives -42.
			saveMark(-getBookId());
		}
	}

	private boolean saveMark(long markId) {
		// A clone, so setting the mark's fields leaves currentBook unchanged.
		BookInfo mark = (BookInfo) currentBook.clone();
		mark.setBookId(markId);
		// Without loaded text, the mark keeps the paragraph and name it copied from currentBook.
		if (contentAdapter != null && contentAdapter.getCount() > 0) {
			// Clamped to the last row index, so the getItem call below stays in range.
			int position = Math.min(readerView.getFirstVisiblePosition(), contentAdapter.getCount() - 1);
			String name = ((NamedCode) contentAdapter.getItem(position)).getName().trim();
			mark.setFontSize(position);
			// The name is the shown paragraph, trimmed and cut to 20 characters.
			mark.setBookName(name.length() > 20 ? name.substring(0, 20) : name);
		}
		return LocalBookDatabase.getInstance(this).saveBookmark(new UserApiImpl(this).getCount(), mark);
	}

	/**
	 * Called by the content adapter for each row drawn: shows how far the chapter is read.
	 */
	@Override
	public void refreshViews() {
		String position = BookContentAdapter.readPercent(readerView, contentAdapter.getCount());
		// Runs for every row drawn, so the views change only when the percentage text does.
		if (!position.equals(positionView.getText().toString())) {
			positionView.setText(position);
			((SeekBar) pageSeekBar).setProgress(readerView.getFirstVisiblePosition());
		}
	}

	/**
	 * The day or night mode changed (currentPage holds it).
	 */
	@Override
	public void onSetup() {
		if (contentAdapter != null) {
			contentAdapter.setTheme(currentPage);
			contentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The text size for the stored font size value, which grows as the text shrinks (12 to 28
	 * gives 28 to 12).
	 */
	private int getTextSize() {
		return 40 - pageSize;
	}

	/**
	 * The font size changed (pageSize holds it).
	 */
	@Override
	public synchronized void onAfterSync() {
		if (contentAdapter != null) {
			contentAdapter.setTextSize2(getTextSize());
			contentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The comment typed in the comment dialog is queued for sending.
	 */
	@Override
	public final void onMessage(String message) {
		new AddBookToShelfThread(this, message).start();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean isSelected = true;
		switch (item.getItemId()) {
		case 2001:
			FriendsSelectorDialog friendsSelectorDialog = new FriendsSelectorDialog(this, getBookId(), handler);
			friendsSelectorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			friendsSelectorDialog.show();
			break;
		case 2011:
			showMessage("all", getBookId());
			break;
		case 2021:
			showMessage("sns", getBookId());
			break;
		default:
			isSelected = super.onContextItemSelected(item);
		}
		return isSelected;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 11, 0, "发表评论").setIcon(R.drawable.android_menu_3).setAlphabeticShortcut('C');
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 11) {
			(this.dialog = new InputDialog(this, "评论《" + currentBook.getDescription() + "》", this, 140, (byte) 0)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_reader);
		initMainViews(false);

		// The bookmark to open, or, from a chapter file opened in another app, its ids.
		if (getIntent().getSerializableExtra("BOOK_MARK_OBJECT") != null) {
			bookMark = (BookInfo) getIntent().getSerializableExtra("BOOK_MARK_OBJECT");
		} else {
			bookMark = new BookInfo();
			// BOOK_ID goes into currentChapter and CHAPTER_ID into totalChapters, as in the
			// bookmark layout. A missing CHAPTER_ID opens chapter 1.
			bookMark.setCurrentChapter(getIntent().getIntExtra("BOOK_ID", 0));
			bookMark.setDescription(getIntent().getStringExtra("BOOK_NAME"));
			bookMark.setTotalChapters(getIntent().getIntExtra("CHAPTER_ID", 1));
			bookMark.setAuthor(getIntent().getStringExtra("CHAPTER_NAME"));
			bookMark.setFontSize(getIntent().getIntExtra("READER_SCROLL_Y", 0));
		}
		// A clone, so bookMark stays as opened while currentBook follows the reading.
		currentBook = (BookInfo) bookMark.clone();
		// A chapter id of 0 or below opens chapter 1.
		if (currentBook.getTotalChapters() <= 0) {
			currentBook.setTotalChapters(1);
		}
		// The intent's count wins. The database count is only the default, though it is always
		// queried.
		chapterCount = getIntent().getIntExtra("BOOK_CHAPTER_NUMBER",
				BookInfoDatabase.getInstance(this).getChapterCount(getBookId()));
		BookDetail shelfBook = BookshelfDao.getInstance(this).findBookById(getBookId());
		if (shelfBook != null) {
			bookInfo = new BookInfo2();
			bookInfo.setSummary(shelfBook.getDescription());
			bookInfo.setAuthor(shelfBook.getAuthor());
			handler.post(new ShowBookInfoRunnable(this));
		}

		// Day or night mode and the font size are kept in the paging fields, as the settings
		// listeners set them.
		currentPage = UserDataStore.getInstanceForPackage(this).getReadingMode();
		// pageSize holds the font size; getTextSize turns it into the text size.
		pageSize = UserDataStore.getInstanceForPackage(this).getUserFontSize();
		ReadingModeController modeController = new ReadingModeController(this);
		modeController.applyReadingMode(currentPage);
		int[] dayNightIds = { R.id.dayMode, R.id.dayModeImage, R.id.nightMode, R.id.nightModeImage };
		for (int id : dayNightIds) {
			findViewById(id).setOnClickListener(modeController.dayNightListener);
		}
		int[] fontSizeIds = { R.id.biggerCharSize, R.id.biggerCharSizeImage, R.id.smallerCharSize, R.id.smallerCharSizeImage };
		for (int id : fontSizeIds) {
			findViewById(id).setOnClickListener(modeController.fontSizeListener);
		}
		homeContainer = findViewById(R.id.dayModeImage);
		myBookshelfContainer = findViewById(R.id.nightModeImage);
		// Mode 1 highlights the day button; any other value highlights the night one.
		homeContainer.setBackgroundResource(currentPage == 1 ? R.drawable.button3_h : R.drawable.button3_n);
		myBookshelfContainer.setBackgroundResource(currentPage == 1 ? R.drawable.button22_n : R.drawable.button22_h);

		titleView = (TextView) findViewById(R.id.readerTitle);
		titleView.setText(currentBook.getAuthor());
		positionView = (TextView) findViewById(R.id.positionView);
		readerView = (ListView) findViewById(R.id.bookContentList);
		GestureDetector detector = new GestureDetector(this, new ReaderGestureListener2(this));
		readerView.setOnTouchListener(new BookReaderTouchListener(this, detector));

		topBar = findViewById(R.id.readerTopBar);
		bottomBar = findViewById(R.id.readerBottomBar);
		pageSeekBar = findViewById(R.id.readerSeekBar);
		// Disabled, so it only shows the position and cannot be dragged.
		pageSeekBar.setEnabled(false);
		settingContainer = findViewById(R.id.readerNavBar);
		// The fade code works on these tab-bar fields; here they point to the reader's own bars.
		homeTabBar = topBar;
		eventsTabBar = bottomBar;
		friendsTabBar = pageSeekBar;

		menuPanel = findViewById(R.id.readerSettingPanel);
		msgTouchListener = menuPanel;
		menuPanel.setOnClickListener(new BookReaderNoopClickListener(this));
		menuToggleButton = findViewById(R.id.readerSettingBtn);
		refreshImage = menuToggleButton;
		menuToggleButton.setOnClickListener(new DeferredClickListener(this));
		findViewById(R.id.readerRedownloadBtn).setOnClickListener(new RefreshBookClickListener(this));

		findViewById(R.id.readerRefreshBtn).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.readerFullScreenBtn).setOnClickListener(new BookReaderToggleClickListener(this));
		findViewById(R.id.readerChaptersBtn).setOnClickListener(new BookReaderChapterClickListener(this));
		findViewById(R.id.readerAddBookmarkBtn).setOnClickListener(new AddBookmarkClickListener(this));
		findViewById(R.id.readerCommentsBtn).setOnClickListener(new OpenCommentsClickListener(this));
		contextMenuView = findViewById(R.id.readerShareBtn);
		contextMenuView.setOnClickListener(new ShowContextMenuClickListener(this));
		contextMenuView.setOnCreateContextMenuListener(new ShareMenuListener(false));
		findViewById(R.id.readerBookmarksBtn).setOnClickListener(new OpenBookmarkListClickListener2(this));
		findViewById(R.id.readerFriendsBtn).setOnClickListener(new OpenFriendsClickListener2(this));
		findViewById(R.id.readerMicroblogBtn).setOnClickListener(new OpenMicroblogClickListener2(this));
		findViewById(R.id.readerEventsBtn).setOnClickListener(new BookReaderEventClickListener(this));

		// Runs last, once every view it uses is set up.
		reloadBook();
	}

	/**
	 * The reading place is kept as the book's last-read record whenever the reader leaves the
	 * screen.
	 */
	@Override
	protected void onPause() {
		// Runs on every pause, so the reading place is recorded however the screen is left.
		saveReadingRecord();
		super.onPause();
	}
}
