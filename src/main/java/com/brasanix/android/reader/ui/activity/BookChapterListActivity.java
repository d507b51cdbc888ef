/*
 * Shows a book's chapter list with share, comment, update and go-to-chapter controls. onCreate
 * takes the book from the BOOK_MARK_OBJECT extra and starts LoadChapterListThread; loadData starts
 * ChapterListFetchThread, and loadChapterList starts ChapterListLoadThread for a given page. The
 * static helpers post ChapterListUpdater and ChapterTotalTextUpdater to the activity's handler, so
 * list and total-text updates run on that handler's thread. setLoaded flips the loaded flag, and
 * the context menu shares the bookmark's current chapter or sends a text invitation.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.ChapterListAdapter;
import com.brasanix.android.reader.ui.activity.menu.ShareMenuListener;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.actions.ShareMessageSender;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.widgets.FriendsSelectorDialog;

import java.util.List;

public class BookChapterListActivity extends BaseActivity
  implements ToggleCallback
{
  Button shareButton;
  /**
   * Becomes true only through setLoaded; nothing here sets it back to false.
   */
  boolean loaded = false;
  protected ListView chapterList;
  /**
   * Set from the intent in onCreate; the title view and every share item read it.
   */
  BookInfo bookMark;
  BookDetail bookInfo;
  private TextView bookNameView;
  private RelativeLayout updateChapterContainer;
  private RelativeLayout goContainer;
  private ImageView updateChapterImage;
  private ImageButton downloadBookButton;
  EditText goToChapterEdit;
  private ImageView goImage;
  TextView pageInfoView;
  /**
   * Built while the activity is being constructed, so its posts run on that thread's looper.
   */
  Handler handler = new Handler();

  // Hands the loaded chapters over to the handler's thread.
  static void postChapterList(BookChapterListActivity activity, List list)
  {
    activity.handler.post(new ChapterListUpdater(activity, list));
  }

  /**
   * Uses the go-to-chapter field's window token, so that field must already be bound by onCreate.
   */
  void hideKeyboard()
  {
    InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(this.goToChapterEdit.getWindowToken(), 0);
  }

  static void setLoaded(BookChapterListActivity activity)
  {
    activity.loaded = true;
  }

  static void postListRefresh(BookChapterListActivity activity)
  {
    activity.handler.post(new ChapterTotalTextUpdater(activity));
  }

  public final BookDetail unregisterBouncePanelReceiver()
  {
    return this.bookInfo;
  }

  @Override
  public final Handler getHandler()
  {
    return this.handler;
  }

  /**
   * Each call starts a separate thread and passes the three values through unchanged.
   */
  public final void loadChapterList(int chapterCount, int page, int currPage)
  {
    new ChapterListLoadThread(this, chapterCount, page, currPage).start();
  }

  /**
   * Toggle events are accepted but ignored on this screen.
   */
  @Override
  public final void onToggle(int from, int to, boolean manual)
  {
  }

  @Override
  public final void loadData()
  {
    new ChapterListFetchThread(this).start();
  }

  ChapterListAdapter chapterAdapter;

  /**
   * Share items 2001 to 2021 send the bookmark's current chapter; any other id goes to the base
   * class.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    boolean isSelected = true;
    FriendsSelectorDialog friendsSelectorDialog = null;
    switch (item.getItemId()) {
    case 2001:
      friendsSelectorDialog = new FriendsSelectorDialog(this, this.bookMark.getCurrentChapter(), this.handler);
      friendsSelectorDialog.requestWindowFeature(1);
      friendsSelectorDialog.show();

      break;
    case 2011:
      showMessage("all", this.bookMark.getCurrentChapter());
      break;
    case 2021:
      showMessage("sns", this.bookMark.getCurrentChapter());
      break;
    case 2031:
      // The token from UserApiImpl is placed into the invitation text as the user's ID, after the
      // book description.
      UserApiImpl userApiImpl = new UserApiImpl(this);
      String userId = userApiImpl.getToken();
      ShareMessageSender shareMessageSender = new ShareMessageSender(this);
      shareMessageSender.send("发现一本很不错而且免费的小说《" + this.bookMark.getDescription() + 
        "》，可以从这个网站上下载“开卷书城”： http://wap.reader-app.example ，安装后记得加我为好友，我的ID是" + userId + "，咱们能免费发短信和图片了。");

      break;
    default:
      isSelected = super.onContextItemSelected(item);
    }

    return isSelected;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chapter_list);

    super.initMainViews(true);

    this.chapterList = ((ListView)findViewById(R.id.genericListView));
    this.bookNameView = ((TextView)findViewById(R.id.bookName));

    // Clicks go to ShareButtonClickListener, and the long-press menu comes from ShareMenuListener
    // built with true.
    this.shareButton = (Button)findViewById(R.id.showShareAppMenu);
    this.shareButton.setOnClickListener(new ShareButtonClickListener(this));
    ShareMenuListener menuListener = new ShareMenuListener(true);
    this.shareButton.setOnCreateContextMenuListener(menuListener);

    super.initHomeNav(false);

    super.initFriendsNav(false);

    super.initBookmarkNav(false);

    super.initMicroblogNav(false);

    // These inherited fields are pointed at this screen's comment header views.
    this.msgBoxBgLeft = ((ImageView)findViewById(R.id.bookCommentsTopImg));
    this.extraNavContainer = ((RelativeLayout)findViewById(R.id.bookCommentsTopContainer));

    this.msgBoxBgLeft.setOnClickListener(new OpenBookCommentsClickListener(this));
    // The image and its container get touch listeners built with the same image and the same
    // normal and pressed drawables.
    this.msgBoxBgLeft.setOnTouchListener(new PressTouchListener(this.msgBoxBgLeft, R.drawable.reader_nav3_n, R.drawable.reader_nav3_h, this.handler, true));
    this.extraNavContainer.setOnTouchListener(new PressTouchListener(this.msgBoxBgLeft, R.drawable.reader_nav3_n, R.drawable.reader_nav3_h, this.handler, true));

    this.downloadBookButton = ((ImageButton)findViewById(R.id.downloadBookBtn));
    // The button with the download image is wired to RefreshListClickListener.
    this.downloadBookButton.setOnClickListener(new RefreshListClickListener(this));
    this.downloadBookButton.setOnTouchListener(new PressTouchListener(this.downloadBookButton, R.drawable.download_button_n, R.drawable.download_button_h, this.handler, true));

    super.initMyBookshelfNav();

    this.updateChapterImage = ((ImageView)findViewById(R.id.updateChapterImg));
    this.updateChapterContainer = ((RelativeLayout)findViewById(R.id.updateChapterContainer));

    this.updateChapterImage.setOnClickListener(new ChapterUpdateClickListener(this));
    this.updateChapterImage.setOnTouchListener(new PressTouchListener(this.updateChapterImage, R.drawable.button5_n, R.drawable.button5_h, this.handler, true));

    this.updateChapterContainer.setOnTouchListener(new PressTouchListener(this.updateChapterImage, R.drawable.button5_n, R.drawable.button5_h, this.handler, true));

    this.goToChapterEdit = ((EditText)findViewById(R.id.goToChapterEditText));
    // Focus is cleared here, and goImage takes focus after loading starts, so the edit field does
    // not begin focused.
    this.goToChapterEdit.clearFocus();
    this.goToChapterEdit.setOnFocusChangeListener(new ChapterEditFocusListener(this));
    this.goToChapterEdit.setOnTouchListener(new ClearFocusTouchListener(this));

    this.goImage = ((ImageView)findViewById(R.id.goImg));
    this.goContainer = ((RelativeLayout)findViewById(R.id.goContainer));

    this.goImage.setOnClickListener(new ChapterGoClickListener(this));
    this.goImage.setOnTouchListener(new PressTouchListener(this.goImage, R.drawable.button13_n, R.drawable.button13_h, this.handler, true));

    this.goContainer.setOnTouchListener(new PressTouchListener(this.goImage, R.drawable.button13_n, R.drawable.button13_h, this.handler, true));

    // The extras must carry BOOK_MARK_OBJECT, because the cast result is used right away. Without
    // extras bookMark stays null and the share items that read it must not run.
    if (getIntent().getExtras() != null)
    {
      this.bookMark = ((BookInfo)getIntent().getExtras().get("BOOK_MARK_OBJECT"));
      this.bookNameView.setText(this.bookMark.getDescription());

      new LoadChapterListThread(this).start();
      this.goImage.requestFocus();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Item 8 is added before the base class adds its own items and is handled in
    // onOptionsItemSelected.
    menu.add(0, 8, 0, R.string.recommend_friends).setIcon(R.drawable.android_menu_15).setAlphabeticShortcut('M');

    super.onCreateOptionsMenu(menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean isSelected = true;
    switch (item.getItemId()) {
    case 8:
      // Reuses the share button's click listener, so the menu item and the button act the same
      // way.
      this.shareButton.performClick();
      break;
    default:
      isSelected = super.onOptionsItemSelected(item);
    }

    return isSelected;
  }
}
