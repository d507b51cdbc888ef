/*
 * Builds the home screen: onCreate inflates the grid layout, wires the navigation bar, starts the
 * background services, and then branches on the launch intent's extras. With the welcome flag it
 * shows one GIF frame and posts HomeSlideRevealTask. With no extras at all it checks the current
 * book and may show NicknameDialog. Either way a HomeBookLoadThread is started, and updateList is
 * the hook for handing a loaded list back to the grid on the handler's thread. On the first launch
 * it also fills the application's chapter list from the download queues and offers to resume
 * unfinished offline chapters.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.download.DownloadTask;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.resource.GifResourceMap;
import com.brasanix.android.reader.ui.actions.CommandAction;
import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.widgets.DecodeMode;
import com.brasanix.android.reader.ui.widgets.NicknameDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 首页 分类显示
 */
public class BrasaNixReaderHomeActivity extends BaseActivity {
    /**
     * Handler() binds to the looper of the thread that constructs the activity, so whatever
     * updateList and onCreate post runs back on that thread.
     */
    Handler handler;
    protected GridView bookStoreGrid;
    public static final Integer GRID_COLUMNS = Integer.valueOf(4);

    public BrasaNixReaderHomeActivity() {
        handler = new Handler();
    }

    /**
     * Shows NicknameDialog with a CommandAction that shares this activity's handler; onCreate
     * calls this only when the current book's title equals its book id.
     */
    final void unregisterBouncePanelReceiver() {
        NicknameDialog nicknameDialog = new NicknameDialog(this, new CommandAction(this, handler));
        nicknameDialog.show();
    }

    /**
     * Every call starts a new HomeBookLoadThread, so calling onCreate and then loadData runs two
     * independent loads.
     */
    private void unregisterNoticeUpdateReceiver() {
        HomeBookLoadThread homeBookLoadThread = new HomeBookLoadThread(this);
        homeBookLoadThread.start();
    }

    @Override
    public final Handler getHandler() {
        return this.handler;
    }

    /*
     在主线程中刷新书籍列表
     */
    protected final void updateList(List bookItemList) {
        // A loader thread can call this safely, because the grid is only touched inside
        // HomeCategoryUpdateTask when it runs on the handler's thread.
        handler.post(new HomeCategoryUpdateTask(this, bookItemList));
    }

    @Override
    public final void loadData() {
        unregisterNoticeUpdateReceiver();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.brasanix_reader_home);
        initMainViews(true);
        bookStoreGrid = (GridView) findViewById(R.id.bookStoreGridView);

        initSettingNav();
        initExitNav();
        initRefreshNav();
        initMyBookshelfNav();
        initContinueReadingNav();
        initHomeNav(true);
        initFriendsNav(false);
        initBookmarkNav(false);
        initMicroblogNav(false);
        initEventsNav(false);
        startHeartBeatService();
        startCheckProductUpdate();
        startMsgActionNotification();
        startSyncBookInfo();
        // Extras that lack the flag skip both the GIF and the nickname check, because the nickname
        // branch only runs when there are no extras at all.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("SHOW_WELCOME_GIF", false)) {
                GifResourceMap.getInstance();
                HashMap gifMap = GifResourceMap.getGifMap();
                bounceGifView.setDecodeMode(DecodeMode.COVER);
                bounceGifView.setGifResource(((Integer) ((HashMap<String, Integer>) gifMap).get("g40.gif")).intValue());
                bounceGifView.useFixedSize();
                bounceGifView.play();
                // play is followed at once by pause, so only the loaded frame stays shown while
                // the slide reveal is posted.
                bounceGifView.pause();
                handler.post(new HomeSlideRevealTask(this));
            }
        } else {
            UserApiImpl userApi = new UserApiImpl(this);
            BookFile bookFile = userApi.loadCurrentBookInfo();
            // Each null check guards the call after it; for example, a book whose title and id are
            // both "b12" opens the nickname dialog.
            if (bookFile != null && bookFile.getTitle() != null && bookFile.getTitle().equals(bookFile.getBookId())) {
                unregisterBouncePanelReceiver();
            }
        }
        // Runs whichever branch was taken above, so the grid starts loading even while a dialog is
        // showing.
        unregisterNoticeUpdateReceiver();
        if (((ReaderApplication) getApplication()).isFirstLaunch()) {
            ReaderApplication app = (ReaderApplication) getApplication();
            // The list is built only while the application holds none, in the order pending, then
            // done, then failed, so later first-launch passes keep the existing list.
            if (app.getChapters() == null) {
                SyncTask downloadTask = new DownloadTask(this);
                List chapters = downloadTask.loadPending();
                List done = downloadTask.loadDone();
                List failed = downloadTask.loadFailed();
                ArrayList array = new ArrayList();
                array.addAll(chapters);
                array.addAll(done);
                array.addAll(failed);
                app.setChapters(array);
            }
            List list = app.getOfflineChapters();
            // Asks only when at least one offline chapter remains and a network is available; the
            // confirm listener receives that same list.
            if (list.size() > 0 && NetworkUtil.isNetworkAvailable(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("\u5C0F\u8BF4\u4E0B\u8F7D\u63D0\u793A");
                builder.setMessage((new StringBuilder()).append("\u60A8\u7684\u4E0B\u8F7D\u961F\u5217\u91CC\u4ECD\u6709").append(list.size()).append(
                        "\u4E2A\u4EFB\u52A1\u672A\u5B8C\u6210\u4E0B\u8F7D\uff0C\u662F\u5426\u7EE7\u7EED\u4E0B\u8F7D\uff1F\u60A8\u4E5F\u53EF\u4EE5\u8FDB\u5165\u201CMy\u4E0B\u8F7D\u201D\u67E5\u770B\u3002").toString());
                builder.setPositiveButton("\u786E\u5B9A", new HomeCategoryConfirmListener(this, list));
                builder.setNegativeButton("\u53D6\u6D88", new HomeDialogDismissListener(this));
                builder.show();
            }
            // AlertDialog.show does not block, so the launch is marked before the user answers the
            // dialog.
            app.markLaunched();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Back opens the exit dialog; the method returns false for every key code, including Back.
        if (i == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        } else {
            return false;
        }
    }

}
