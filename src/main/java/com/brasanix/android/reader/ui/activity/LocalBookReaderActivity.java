package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.activity.adapter.BookContentAdapter;
import com.brasanix.android.reader.ui.model.CachedList;
import com.brasanix.android.reader.ui.model.ReadHistory;
import com.brasanix.android.reader.ui.model.ReadingRecord;
import com.brasanix.android.reader.ui.model.ReplyInfo;
import com.brasanix.android.reader.ui.settings.ReadingModeController;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Reads a local txt or umd book one chapter at a time, from the chapter files its index was cut
 * into. The reading place is a ReadingRecord: bookName holds the book's file path, chapterId the
 * chapter's index in the book's chapter list and chapterPosition the paragraph shown first. The
 * book's automatic record has minus the book's id as its id; bookmarks have the time they were
 * made.
 */
public class LocalBookReaderActivity extends BaseActivity {

	/**
	 * Made along with the activity, so posts run on the main thread.
	 */
	Handler handler = new Handler();

	ReadingRecord bookMark;

	/**
	 * The book's name and chapter index entries (ReplyInfo).
	 */
	CachedList bookInfo;

	/**
	 * Shows the paragraphs; its selected set holds the rows bound around the shown ones.
	 */
	BookContentAdapter contentAdapter;

	View contentView, contextTarget, titleContainer, menuContainer;

	ViewGroup rootView;

	View topBar, bottomBar, sideBar, toggleButton, menuPanel;

	/**
	 * The views shown and hidden once the bars' fade ends: the side bar, the seek bar, the button
	 * bar and the title bar.
	 */
	View toolbarLeftButton, toolbarRightButton, toolbarCenterButton, toolbarTitleView;

	/**
	 * The settings panel, its toggle button and its day and night buttons; mode is the day (1) or
	 * night (2) mode shown.
	 */
	View panel, msgTouchListener, msgToggleButton, firstModeButton, secondModeButton;

	/**
	 * 1 is day; showReaderPanel treats any other value as night.
	 */
	int mode;

	private View titlePanel;

	private TextView titleView, infoView, positionView;

	private SeekBar seekBar;

	/**
	 * The directory the book's chapter files were cut into.
	 */
	private String chapterDir;

	private long localBookId;

	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Reloads the chapter.
	 */
	@Override
	public final void loadData() {
		// Reopens the stored chapter at the stored paragraph.
		openChapter(bookMark.getChapterId().intValue(), bookMark.getChapterPosition().intValue());
	}

	private ReplyInfo getChapter(int index) {
		// index must lie in 0..size-1, or List.get throws.
		return (ReplyInfo) bookInfo.getItems().get(index);
	}

	/**
	 * Shows the chapter at index in the book's chapter list from the given paragraph.
	 */
	private void openChapter(int index, int position) {
		ReplyInfo chapter = getChapter(index);
		// A failed read leaves this empty; the chapter is still opened and the place moves to it.
		String text = "";
		File file = new File(chapterDir + FileUtil.SEPARATOR + chapter.getChapterFileName());
		try {
			text = FileUtil.readStream(new FileInputStream(file));
		} catch (Exception e) {
			// The chapter files of a book just indexed are still being written.
			handler.post(new LocalShowMessageRunnable(this, "章节正在生成，请稍后再试"));
		}
		List rows = BookContentAdapter.toRows(text);
		contentAdapter = new BookContentAdapter(this, rows, getTextSize(), currentPage);
		((ListView) contentView).setAdapter(contentAdapter);
		((ListView) contentView).setSelection(position);
		// The max is the last row index, so progress can be the first visible row. For example,
		// 120 rows give a max of 119, and an empty chapter gives 0 rather than -1.
		seekBar.setMax(Math.max(rows.size() - 1, 0));
		// Only the chapter is stored here; the paragraph is taken from the list when the place is
		// saved.
		bookMark.setChapterId(Integer.valueOf(index));
		bookMark.setChapterTitle(chapter.getChapterTitle());
		titleView.setText(chapter.getChapterTitle());
	}

	/**
	 * Shows the next screen of text; past the end of a chapter the next chapter opens.
	 */
	void nextPage() {
		ListView listView = (ListView) contentView;
		if (!BookContentAdapter.pageDown(listView, contentAdapter.getCount())) {
			// A next chapter exists only below size - 1. With 10 chapters, index 9 is the last.
			if (bookMark.getChapterId().intValue() < bookInfo.getItems().size() - 1) {
				openChapter(bookMark.getChapterId().intValue() + 1, 0);
			} else {
				handler.post(new LocalShowMessageRunnable(this, "已经是最后一页了"));
			}
			return;
		}
		handler.post(new LocalTrimBookmarksRunnable(this, listView.getFirstVisiblePosition()));
	}

	/**
	 * Shows the previous screen of text; before the start of a chapter the previous chapter
	 * opens.
	 */
	void previousPage() {
		if (!BookContentAdapter.pageUp((ListView) contentView)) {
			if (bookMark.getChapterId().intValue() > 0) {
				// Opens at paragraph 0, so going back lands at the previous chapter's start, not
				// its end.
				openChapter(bookMark.getChapterId().intValue() - 1, 0);
			} else {
				handler.post(new LocalShowMessageRunnable(this, "已经是第一页了"));
			}
		}
	}

	/**
	 * Shows or hides the bars.
	 */
	void toggleMenu() {
		handler.post(new LocalReaderToolbarToggleRunnable(this));
	}

	/**
	 * Hides the settings panel.
	 */
	void hideReaderPanels() {
		panel.setVisibility(View.INVISIBLE);
		msgToggleButton.setBackgroundResource(R.drawable.button20_n);
	}

	/**
	 * Hides the settings, menu and title panels.
	 */
	void dismissOverlays() {
		hideReaderPanels();
		menuPanel.setVisibility(View.INVISIBLE);
		toggleButton.setBackgroundResource(R.drawable.button20_n);
		titlePanel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the settings panel with the button of the current mode lit.
	 */
	void showReaderPanel() {
		mode = UserDataStore.getInstanceForPackage(this).getReadingMode();
		// Mode 1 lights the day button; any other value lights the night button.
		firstModeButton.setBackgroundResource(mode == 1 ? R.drawable.button3_h : R.drawable.button3_n);
		secondModeButton.setBackgroundResource(mode == 1 ? R.drawable.button22_n : R.drawable.button22_h);
		panel.setVisibility(View.VISIBLE);
		msgToggleButton.setBackgroundResource(R.drawable.button20_h);
	}

	static void toggleMenuPanel(LocalBookReaderActivity activity) {
		boolean shown = activity.menuPanel.getVisibility() == View.VISIBLE;
		// INVISIBLE rather than GONE, so the panel keeps its space in the layout.
		activity.menuPanel.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
		activity.toggleButton.setBackgroundResource(shown ? R.drawable.button20_n : R.drawable.button20_h);
	}

	/**
	 * Shows or hides the book's name, the chapter number and the file.
	 */
	static void toggleTitlePanel(LocalBookReaderActivity activity) {
		if (activity.titlePanel.getVisibility() == View.VISIBLE) {
			activity.titlePanel.setVisibility(View.INVISIBLE);
			return;
		}
		// chapterId counts from 0, so index 2 of 12 shows 第3/12章. The last line is the book's file
		// path.
		activity.infoView.setText(activity.bookInfo.getName() + "\n第" + (activity.bookMark.getChapterId().intValue() + 1)
				+ "/" + activity.bookInfo.getItems().size() + "章\n" + activity.bookMark.getBookName());
		activity.titlePanel.setVisibility(View.VISIBLE);
	}

	private int getPosition() {
		// Clamps the first visible row to 0..count-1. An empty chapter saves 0.
		return Math.min(((ListView) contentView).getFirstVisiblePosition(), Math.max(contentAdapter.getCount() - 1, 0));
	}

	/**
	 * Keeps the reading place as the book's automatic record, replacing the one saved before.
	 */
	void saveReaderState() {
		bookMark.setChapterPosition(Long.valueOf(getPosition()));
		// A copy, so bookMark keeps its own id. Book 42's record gets id -42, which cannot match a
		// bookmark, since bookmark ids are positive times.
		ReadingRecord record = (ReadingRecord) bookMark.clone();
		record.setRecordId(Long.valueOf(-localBookId));
		LocalBookDatabase database = LocalBookDatabase.getInstance(this);
		// Whether to update or add is decided by the book's file path.
		if (database.getLocalBookMark(bookMark.getBookName()) != null) {
			database.updateLocalBookMark(record);
		} else {
			database.addLocalBookMark(record);
		}
	}

	/**
	 * Saves the given copy of the reading place as a bookmark whose id is the given time.
	 */
	boolean saveBookmark(ReadingRecord record, long timeMillis) {
		// Precondition: record is a copy, since its id and position are overwritten.
		record.setRecordId(Long.valueOf(timeMillis));
		record.setChapterPosition(Long.valueOf(getPosition()));
		// A result below 0 counts as failure.
		return LocalBookDatabase.getInstance(this).addLocalBookMark(record) >= 0;
	}

	/**
	 * Called by the content adapter for each row drawn: shows how far the chapter is read.
	 */
	@Override
	public void refreshViews() {
		String position = BookContentAdapter.readPercent((ListView) contentView, contentAdapter.getCount());
		// This runs for every row drawn, so the views are touched only when the percentage
		// changes.
		if (!position.equals(positionView.getText().toString())) {
			positionView.setText(position);
			// Progress is a row index, the same unit as the max set in openChapter.
			seekBar.setProgress(((ListView) contentView).getFirstVisiblePosition());
		}
	}

	/**
	 * The day or night mode changed (currentPage holds it).
	 */
	@Override
	public void onSetup() {
		contentAdapter.setTheme(currentPage);
		contentAdapter.notifyDataSetChanged();
	}

	/**
	 * The text size for the stored font size value, which grows as the text shrinks (12 to 28
	 * gives 28 to 12).
	 */
	private int getTextSize() {
		// For example, a stored 12 gives 28, 20 gives 20, and 28 gives 12.
		return 40 - pageSize;
	}

	/**
	 * The font size changed (pageSize holds it).
	 */
	@Override
	public synchronized void onAfterSync() {
		contentAdapter.setTextSize2(getTextSize());
		contentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 1, 1, "上一章");
		menu.add(0, 2, 2, "下一章");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Id 1 goes back a chapter; any other id goes forward.
		int index = bookMark.getChapterId().intValue() + (item.getItemId() == 1 ? -1 : 1);
		// At either end only a message is shown, and the chapter stays as it was.
		if (index < 0 || index >= bookInfo.getItems().size()) {
			handler.post(new LocalShowMessageRunnable(this, item.getItemId() == 1 ? "已经是第一章了" : "已经是最后一章了"));
		} else {
			openChapter(index, 0);
		}
		// Always true, so BaseActivity never handles these items.
		return true;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_book_reader);
		initMainViews(false);
		rootView = mainFrame;

		// The book's chapter index comes with the intent from the chapter list and the file list;
		// from a bookmark it is read from the database.
		bookMark = (ReadingRecord) getIntent().getSerializableExtra("BOOK_MARK_OBJECT");
		// BOOK_MARK_OBJECT is required: its bookName (the file path) finds the book, its id and
		// the directory of its chapter files.
		ReadHistory book = LocalBookDatabase.getInstance(this).getLocalBook(bookMark.getBookName());
		localBookId = book.getBookId().longValue();
		chapterDir = book.getNote();
		bookInfo = (CachedList) getIntent().getSerializableExtra("BOOK_OBJECT");
		if (bookInfo == null) {
			bookInfo = new CachedList();
			bookInfo.setItems(LocalBookDatabase.getInstance(this).getLocalBookIndexes(localBookId));
			bookInfo.setName(book.getBookTitle());
		}
		// A record without a chapter or a paragraph opens at chapter 0, paragraph 0.
		if (bookMark.getChapterId() == null) {
			bookMark.setChapterId(Integer.valueOf(0));
		}
		if (bookMark.getChapterPosition() == null) {
			bookMark.setChapterPosition(Long.valueOf(0L));
		}

		// Day or night mode and the font size are kept in the paging fields, as the settings
		// listeners set them.
		currentPage = UserDataStore.getInstanceForPackage(this).getReadingMode();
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
		firstModeButton = findViewById(R.id.dayModeImage);
		secondModeButton = findViewById(R.id.nightModeImage);
		panel = findViewById(R.id.localSettingPanel);
		msgTouchListener = panel;
		// Being clickable, the panel takes the taps on it so they do not reach the views beneath.
		panel.setOnClickListener(new LocalNoopClickListener(this));
		msgToggleButton = findViewById(R.id.localSettingBtn);
		msgToggleButton.setOnClickListener(new LocalReaderClickListener(this));

		positionView = (TextView) findViewById(R.id.positionView);
		contentView = findViewById(R.id.localContentList);
		GestureDetector detector = new GestureDetector(this, new ReaderGestureListener(this));
		contentView.setOnTouchListener(new LocalReaderTouchListener(this, detector));

		topBar = findViewById(R.id.localTopBar);
		bottomBar = findViewById(R.id.localBottomBar);
		sideBar = findViewById(R.id.localSideBar);
		seekBar = (SeekBar) findViewById(R.id.localSeekBar);
		// Disabled, so it only shows the place and cannot be dragged.
		seekBar.setEnabled(false);
		toolbarTitleView = topBar;
		toolbarCenterButton = bottomBar;
		toolbarLeftButton = sideBar;
		toolbarRightButton = seekBar;

		titleView = (TextView) findViewById(R.id.localTitle);
		titleContainer = titleView;
		titleContainer.setOnClickListener(new ReaderTitleToggleListener(this));
		titlePanel = findViewById(R.id.localTitlePanel);
		infoView = (TextView) findViewById(R.id.localInfoText);

		menuPanel = findViewById(R.id.localMenuPanel);
		menuContainer = menuPanel;
		toggleButton = findViewById(R.id.localMenuBtn);
		toggleButton.setOnClickListener(new ReaderMenuToggleListener(this));
		findViewById(R.id.localChaptersBtn).setOnClickListener(new LocalChapterListClickListener(this));
		findViewById(R.id.localAddBookmarkBtn).setOnClickListener(new LocalAddBookmarkClickListener(this));
		findViewById(R.id.localReaderSettingBtn).setOnClickListener(new ReaderPanelListener(this));
		contextTarget = findViewById(R.id.localMoreBtn);
		contextTarget.setOnClickListener(new LocalMenuClickListener(this));
		// Registered so onCreateContextMenu adds the previous and next chapter items for this
		// button.
		registerForContextMenu(contextTarget);

		findViewById(R.id.localBookmarksBtn).setOnClickListener(new ReaderBookmarkListener(this));
		findViewById(R.id.localFriendsBtn).setOnClickListener(new ReaderFriendsListener(this));
		findViewById(R.id.localMicroblogBtn).setOnClickListener(new ReaderMicroblogListener(this));
		findViewById(R.id.localEventsBtn).setOnClickListener(new ReaderEventListener(this));

		// Last in onCreate, because openChapter needs the seek bar, the title view and the content
		// list found above.
		loadData();
	}

	/**
	 * The reading place is kept whenever the reader leaves the screen.
	 */
	@Override
	protected void onPause() {
		saveReaderState();
		super.onPause();
	}
}
