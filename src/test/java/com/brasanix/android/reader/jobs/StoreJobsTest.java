/*
 * Robolectric tests for the book store, starting from the home screen or a logged-in home. Static
 * helpers chain together: openTile taps a category tile, shownList waits for rows and builds them,
 * and openBook follows a row to the detail screen, with nextScreen waiting at each step. tip,
 * share, waitForToast and downloadQueued handle what the detail buttons produce: sliding tips,
 * share menus, toasts, and the queue dialog that starts the download monitor service. Two tests
 * work outside the screens: one uses the server to publish a chapter, and the paging test calls
 * AppStoreService directly.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.activity.AppDetailActivity;
import com.brasanix.android.reader.ui.activity.BookChapterListActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.BookshelfListActivity;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixDownloadsActivity;
import com.brasanix.android.reader.ui.model.BookInfo2;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J11-J18: the book store, from home to a book's detail and what its buttons do. */
public class StoreJobsTest extends AppTestCase {


    /** Logs in through the login screen and returns the home it opens. */
    static BrasaNixReaderHomeActivity login() {
        // Builds a fresh login screen each time and logs in as linxiaoyu; the home that logIn
        // returns is the result.
        return logIn(Robolectric.buildActivity(LoginRegActivity.class).setup().get(), "linxiaoyu");
    }

    static BrasaNixReaderHomeActivity home() {
        // A home with no login, used by the tests that need no account.
        return Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
    }

    /** Taps a home tile as a finger does: down, up, then the tile's animation runs out. */
    static BookListActivity openTile(BrasaNixReaderHomeActivity home, String title) {
        // Waiting for the title text first means the grid has its tiles before the loop reads
        // them.
        waitUntil("the store categories", 20000, () -> screenText(home).contains(title));
        GridView grid = home.findViewById(R.id.bookStoreGridView);
        // Every tile whose name equals the title is tapped, with no break. If none match, nothing
        // is tapped and nextScreen finds no BookListActivity.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.bookCategoryItemName)).getText().toString().equals(title)) {
                tap(tile);
                // Advances the main looper 400 ms after each tap so the animation ends and the
                // list screen is started before nextScreen looks for it.
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            }
        }
        return shownList(nextScreen(BookListActivity.class, 5000));
    }

    /** A finger's tap: down, then up. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event follows the down by 80 ms at point (1,1), which is a short press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static BookListActivity shownList(BookListActivity list) {
        ListView rows = list.findViewById(R.id.genericListView);
        // The adapter must be set and non-empty before rows can be built.
        waitUntil("the books", 20000, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // populateItems creates the ListView's child rows, which openBook needs because it reads
        // them with getChildAt.
        shadowOf(rows).populateItems();
        return list;
    }

    /** Taps the list row that shows the title and follows to its detail. */
    static BookDetailActivity openBook(BookListActivity list, String title) {
        ListView rows = list.findViewById(R.id.genericListView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the row's appName text is compared. A row without that view yields "" and never
            // matches, and every matching row is clicked.
            if (screenTextOf(rows.getChildAt(i)).contains(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        BookDetailActivity detail = nextScreen(BookDetailActivity.class, 5000);
        // startReadingBtn being shown marks the detail as loaded.
        waitUntil("the book detail", 20000, () -> detail.findViewById(R.id.startReadingBtn).isShown());
        return detail;
    }

    static String screenTextOf(View row) {
        TextView name = row.findViewById(R.id.appName);
        return name == null ? "" : name.getText().toString();
    }

    /** Waits for a tip on the detail screen, then lets it slide away. */
    static void tip(BookDetailActivity detail, String tip) {
        waitUntil(tip, 20000, () -> screenText(detail).contains(tip));
        // Five seconds on the main looper let the tip leave before the caller's next click.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** Opens a share button's context menu and picks the item with that title. */
    static void share(View button, String item) {
        // Clearing toasts stops an earlier 分享成功! from satisfying the next waitForToast at once.
        ShadowToast.reset();
        button.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks every menu entry whose text equals the item title.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (menu.getListView().getAdapter().getItem(i).toString().equals(item)) {
                shadowOf(menu).clickOnItem(i);
            }
        }
    }

    static void waitForToast(String text) {
        // Putting text first in the equals call keeps a null toast from throwing.
        waitUntil(text, 20000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j11ListsTheHottestAndNewestBooksAndOpensOne() {
        BrasaNixReaderHomeActivity home = home();
        String newest = screenText(openTile(home, "最新小说"));
        // The newest list must show 星河拾遗, then 听雪剑, then 青石巷的雨, judged by their positions in the
        // screen text.
        assertTrue(newest, newest.indexOf("星河拾遗") < newest.indexOf("听雪剑") && newest.indexOf("听雪剑") < newest.indexOf("青石巷的雨"));
        BookListActivity list = openTile(home, "最热小说");
        String shown = screenText(list);
        // The hottest list puts 青石巷的雨 before 听雪剑, and it also shows 星河拾遗 and a 免费 label.
        assertTrue(shown, shown.indexOf("青石巷的雨") < shown.indexOf("听雪剑") && shown.contains("星河拾遗") && shown.contains("免费"));
        BookDetailActivity detail = openBook(list, "听雪剑");
        // The detail must carry APP_ID 102 in its intent for 听雪剑.
        assertEquals(102, detail.getIntent().getIntExtra("APP_ID", 0));
    }

    @Test
    public void j12SearchesBooksAndAnEmptyKeywordOnlyHints() {
        BrasaNixReaderHomeActivity home = home();
        // Menu item 7 is expected to open the search dialog with its keywords field.
        shadowOf(home).clickMenuItem(7);
        Dialog search = ShadowDialog.getLatestDialog();
        EditText keyword = search.findViewById(R.id.keywords);
        search.findViewById(R.id.dialogYesButton).performClick();
        assertEquals("请输入书名或作者", keyword.getHint().toString());
        // With an empty keyword, only the hint stays and no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        keyword.setText("剑");
        search.findViewById(R.id.dialogYesButton).performClick();
        String shown = screenText(shownList(nextScreen(BookListActivity.class, 5000)));
        // The keyword 剑 must find 听雪剑 and leave out 青石巷的雨.
        assertTrue(shown, shown.contains("听雪剑") && !shown.contains("青石巷的雨"));
    }

    @Test
    public void j13ShowsTheBookDetail() {
        BookDetailActivity detail = openBook(openTile(home(), "都市言情"), "青石巷的雨");
        waitUntil("the detail text", 20000, () -> screenText(detail).contains("苏晚"));
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("青石巷的雨") && shown.contains("苏晚") && shown.contains("都市言情")
                && shown.contains("七年后，许知夏回到江南小城"));
    }

    @Test
    public void j14RatesABookOrAnAppOnce() {
        BrasaNixReaderHomeActivity home = login();
        BookDetailActivity detail = openBook(openTile(home, "最热小说"), "听雪剑");
        detail.findViewById(R.id.goodRatingContainer).performClick();
        tip(detail, "评分成功!");
        detail.findViewById(R.id.badRatingContainer).performClick();
        // The second rating of the same book is refused with 您已评分 instead of a new success tip.
        waitUntil("the second rating refused", 5000, () -> screenText(detail).contains("您已评分"));
        // an app, opened as a friend's share opens it
        new ActivityNavigator().route(home, 201, 13, 2, "app.reader.example");
        AppDetailActivity app = nextScreen(AppDetailActivity.class, 5000);
        // The click listener being attached marks the app detail as ready; its first rating is
        // expected to succeed.
        waitUntil("the app detail", 20000, () -> app.findViewById(R.id.goodRatingContainer).hasOnClickListeners());
        app.findViewById(R.id.badRatingContainer).performClick();
        waitUntil("the app rated", 20000, () -> screenText(app).contains("评分成功!"));
    }

    @Test
    public void j15AddsTheBookToTheShelf() {
        BookDetailActivity detail = openBook(openTile(login(), "最热小说"), "星河拾遗");
        detail.findViewById(R.id.addToBookshelfBtn).performClick();
        tip(detail, "已成功加入您的书架！");
        detail.findViewById(R.id.myBookshelfImg).performClick();
        BookshelfListActivity shelf = nextScreen(BookshelfListActivity.class, 5000);
        waitUntil("the book on the shelf", 20000, () -> screenText(shelf).contains("星河拾遗"));
        // a second account on this phone adds the same book to its own shelf
        BookDetailActivity other = openBook(openTile(logIn(Robolectric.buildActivity(LoginRegActivity.class)
                .setup().get(), "chenyuanzhou"), "最热小说"), "星河拾遗");
        other.findViewById(R.id.addToBookshelfBtn).performClick();
        tip(other, "已成功加入您的书架！");
        other.findViewById(R.id.myBookshelfImg).performClick();
        BookshelfListActivity otherShelf = nextScreen(BookshelfListActivity.class, 5000);
        waitUntil("the book on the second shelf", 20000, () -> screenText(otherShelf).contains("星河拾遗"));
    }

    @Test
    public void j16StartsReadingAtTheChapterList() {
        BookDetailActivity detail = openBook(openTile(login(), "最热小说"), "青石巷的雨");
        detail.findViewById(R.id.startReadingBtn).performClick();
        BookChapterListActivity chapters = nextScreen(BookChapterListActivity.class, 5000);
        waitUntil("the chapters", 20000, () -> screenText(chapters).contains("第二章 旧茶馆"));
        // The book's files are expected under .mobread/101 in external storage, and 1.done marks
        // chapter 1 as downloaded.
        File book = new File(Environment.getExternalStorageDirectory(), ".mobread/101");
        waitUntil("chapter 1 downloaded", 20000, () -> new File(book, "1.done").exists());
    }

    @Test
    public void j17QueuesTheWholeBook() {
        BookDetailActivity detail = openBook(openTile(login(), "最热小说"), "青石巷的雨");
        detail.findViewById(R.id.downloadBook).performClick();
        // The whole book, 3 chapters, is expected to finish as 3 of 3.
        downloadQueued("青石巷的雨", "已下载：3节 / 3节");
    }

    /** The queue downloads the chapters after those the chapter list stored, none skipped. */
    @Test
    public void aBookDownloadFetchesTheChaptersPublishedSinceTheListWasStored() {
        BookDetailActivity detail = openBook(openTile(login(), "最热小说"), "青石巷的雨");
        detail.findViewById(R.id.startReadingBtn).performClick();
        BookChapterListActivity chapters = nextScreen(BookChapterListActivity.class, 5000);
        waitUntil("the chapters", 20000, () -> screenText(chapters).contains("第三章 雨停之后"));
        // The fourth chapter is published after the list showed three, so the download must reach
        // 4 of 4.
        server.publishChapter(101, "第四章 新客\n　　第二天一早，茶馆门口排起了队。");
        chapters.findViewById(R.id.downloadBookBtn).performClick();
        downloadQueued("青石巷的雨", "已下载：4节 / 4节");
    }

    /** Takes the "已经进入下载队列" dialog to My Downloads, lets the monitor run and waits for the row. */
    static void downloadQueued(String title, String row) {
        // Waits for any alert dialog, then checks that its message is the title followed by
        // 已经进入下载队列.
        waitUntil("the queue dialog", 20000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title + "已经进入下载队列", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyBrasaNixDownloadsActivity downloads = nextScreen(MyBrasaNixDownloadsActivity.class, 5000);
        // the system starts the download monitor the screen asks for
        Intent service;
        // The empty loop takes started services off the queue until the download monitor's intent
        // comes up; the condition does all the work.
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .getComponent().getClassName().equals(DownloadMonitorService.class.getName())) {
        }
        ServiceController<DownloadMonitorService> monitor = Robolectric.buildService(DownloadMonitorService.class, service);
        // The service is created and given a start command (flags 0, start id 1), since
        // Robolectric does not run started services on its own.
        monitor.create().startCommand(0, 1);
        waitUntil(row, 20000, () -> screenText(downloads).contains(row));
        // Destroying the monitor ends its lifecycle once the row is seen.
        monitor.destroy();
    }

    @Test
    public void j18SharesABookOrAnAppWithAllOrChosenFriendsTheFeedOrBySms() {
        BookDetailActivity detail = openBook(openTile(login(), "最热小说"), "青石巷的雨");
        // Sharing with all friends needs no further choice and ends in a success toast.
        share(detail.findViewById(R.id.shareWithFriendsBtn), "分享给所有好友");
        waitForToast("分享成功!");
        share(detail.findViewById(R.id.shareWithFriendsBtn), "分享给指定好友");
        Dialog friends = ShadowDialog.getLatestDialog();
        GridView grid = friends.findViewById(R.id.userPhotoGridView);
        waitUntil("the friends", 20000, () -> grid.getChildCount() > 0);
        // Picks the first friend in the grid before confirming.
        tap(grid.getChildAt(0));
        friends.findViewById(R.id.dialogYesButton).performClick();
        waitForToast("分享成功!");
        share(detail.findViewById(R.id.shareWithFriendsBtn), "短信分享");
        // SMS sharing starts an ACTION_SENDTO activity whose sms_body holds the title in 《》.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("《青石巷的雨》"));
        // the chapter list's share button
        detail.findViewById(R.id.startReadingBtn).performClick();
        BookChapterListActivity chapters = nextScreen(BookChapterListActivity.class, 5000);
        // The chapter list has its own share menu, and its community entry ends in the same
        // success toast.
        share(chapters.findViewById(R.id.showShareAppMenu), "分享到社区");
        waitForToast("分享成功!");
        // an app, opened as a friend's share opens it
        new ActivityNavigator().route(detail, 301, 13, 3, "app.reader.example");
        AppDetailActivity app = nextScreen(AppDetailActivity.class, 5000);
        waitUntil("the app detail", 20000, () -> app.findViewById(R.id.recommendFriendsBtn).hasOnClickListeners());
        share(app.findViewById(R.id.recommendFriendsBtn), "分享给所有好友");
        waitForToast("分享成功!");
    }

    /** Paging: a page that leaves books over ends in a load-more row for the next; the last page does not. */
    @Test
    public void pagingMarksEveryPageButTheLast() {
        AppStoreService store = new AppStoreService(RuntimeEnvironment.getApplication());
        for (boolean search : new boolean[] {false, true}) {
            // Both list calls ask for page 1 with a page size of 2, first for the sorted list and
            // then for the search. Page 1 holds 2 books plus a load-more row whose page is 1,
            // which makes 3 entries.
            List first = search ? store.listByQuery(0, "", "novel", 1, 2)
                    : store.listBooksSorted(RuntimeEnvironment.getApplication(), 4, 1, 2, "", "", false, "app.reader.example");
            List last = search ? store.listByQuery(0, "", "novel", 2, 2)
                    : store.listBooksSorted(RuntimeEnvironment.getApplication(), 4, 2, 2, "", "", false, "app.reader.example");
            // Page 2 then holds only 星河拾遗 with no load-more row, so the 3 books end there.
            assertEquals(3, first.size());
            assertTrue(((BookInfo2) first.get(2)).isLoadMore());
            assertEquals(1, ((BookInfo2) first.get(2)).getPage());
            assertEquals(1, last.size());
            assertEquals("星河拾遗", ((BookInfo2) last.get(0)).getTitle5());
        }
    }
}
