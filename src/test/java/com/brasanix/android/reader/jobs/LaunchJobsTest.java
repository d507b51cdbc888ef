/*
 * Drives the app's launch screens under Robolectric the way a user would: tests build an activity,
 * type into its fields or tap its views, then check the next started activity, the latest dialog
 * or toast, the application's session and the stopped services. The helpers build on one another:
 * fillLogin types and submits the login form, logIn then waits for the home screen, and
 * latestAlert waits for a showing alert with an exact title. Several tests talk to the base
 * class's stub server. Some change process-wide state that later steps read back: the
 * application's session, the static AppConstants.SESSION_KEY, the secure Android id, the database
 * and the preferences.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.os.service.HeartBeatOSService;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.stubs.StubServer;
import com.brasanix.android.reader.ui.activity.AboutUsActivity;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.activity.BookshelfListActivity;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LocalFileListActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixDownloadsActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixSettingsActivity;
import com.brasanix.android.reader.ui.activity.WelcomeActivity;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.activity.state.ActivityState;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1-J10, J55, J56: launch, login, registration, home, navigation, exit. */
public class LaunchJobsTest extends AppTestCase {



    /**
     * Casts the Robolectric application to the app's own class so tests can read and clear its
     * session; the cast throws ClassCastException if another application class is running.
     */
    private static ReaderApplication app() {
        return (ReaderApplication) RuntimeEnvironment.getApplication();
    }

    /** The login screen as the gated nav buttons open it, filled in and sent as a user does. */
    private static LoginRegActivity fillLogin(String account, String pwd, boolean autoLogin) {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // findViewById finds the inflated views and clicks reach live listeners.
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.loginAccountInput)).setText(account);
        ((TextView) login.findViewById(R.id.loginPwdInput)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.autoLoginCB)).setChecked(autoLogin);
        // Only submits; nothing waits for a result here, so a caller expecting a failed login can
        // keep inspecting this same screen.
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    private static BrasaNixReaderHomeActivity logIn(String account, boolean autoLogin) {
        // Uses the password that every successful login in these tests uses; j3 shows a different
        // one is rejected with an error dialog.
        fillLogin(account, "123456", autoLogin);
        return nextScreen(BrasaNixReaderHomeActivity.class, 20000);
    }

    private static AlertDialog latestAlert(String title) {
        // Three conditions are needed because an older alert can still be the latest one: it must
        // exist, be showing and carry exactly this title; a title that only contains the text does
        // not match.
        waitUntil("the dialog " + title, 20000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // Read again from the shadow, which keeps only the last alert created, so an alert raised
        // between the wait and this line would be the one returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void j1SplashLogsInSilentlyWithTheStoredAccountAndGoesHome() {
        // autoLogin is on so that the next start has a stored account it can log in with unaided.
        logIn("linxiaoyu", true);
        // Copied out of the static field so the checks below can tell a fresh login from a key
        // that was simply left over.
        String firstKey = AppConstants.SESSION_KEY;
        // the app starts again: the session held in memory is gone
        app().setSession(null);
        // The launch screen starts with no session; the test expects it to log in from what the
        // first login stored and then open home.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextScreen(BrasaNixReaderHomeActivity.class, 20000);
        assertNotEquals("", AppConstants.SESSION_KEY);
        // Equal keys would mean no new login happened on this start, only the old value surviving
        // in the static field.
        assertNotEquals(firstKey, AppConstants.SESSION_KEY);
        assertEquals(10001, app().getSession().getChapterIndex());
    }

    @Test
    public void j3LogsInFromTheLoginScreenAndOpensHome() {
        // An account given in email form is accepted as well as the plain account name the other
        // tests use.
        fillLogin("linxiaoyu@reader.example", "123456", false);
        nextScreen(BrasaNixReaderHomeActivity.class, 20000);
        assertEquals(10001, app().getSession().getChapterIndex());
        assertNotEquals("", AppConstants.SESSION_KEY);
    }

    @Test
    public void j3TypingAnAccountUsedOnThisPhoneFillsInItsPasswordOnlyWhenSaved() {
        // neither remember-password nor auto-login: the phone keeps the account, not its password
        LoginRegActivity unsaved = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        ((TextView) unsaved.findViewById(R.id.loginAccountInput)).setText("linxiaoyu");
        ((TextView) unsaved.findViewById(R.id.loginPwdInput)).setText("123456");
        ((CheckBox) unsaved.findViewById(R.id.savePwdCB)).setChecked(false);
        // fillLogin is not used here because it has no way to clear savePwdCB; this login runs
        // with password saving off.
        unsaved.findViewById(R.id.loginBtn).performClick();
        nextScreen(BrasaNixReaderHomeActivity.class, 20000);
        // typedAccount returns the password field, so an empty string means that typing the
        // account filled nothing in.
        assertEquals("", typedAccount().getText().toString());
        // A second login with autoLogin on; afterwards the same typing is expected to bring back
        // the password.
        logIn("linxiaoyu", true);
        assertEquals("123456", typedAccount().getText().toString());
    }

    /** Types the account on a new login screen and returns the password field. */
    private static TextView typedAccount() {
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        TextView account = login.findViewById(R.id.loginAccountInput);
        TextView pwd = login.findViewById(R.id.loginPwdInput);
        // Both fields are cleared first so a value pre-filled when the screen was created cannot
        // be mistaken for one filled in by the typing below.
        account.setText("");
        pwd.setText("");
        account.setText("linxiaoyu");
        // Running the main looper's pending tasks lets work posted by the text change finish
        // before the caller reads the password field.
        shadowOf(Looper.getMainLooper()).idle();
        return pwd;
    }

    @Test
    public void j3EmptyFieldsGetRedHintsAndAWrongPasswordTheErrorDialog() {
        // With both fields empty the click must not log in; instead the account field gets a red
        // hint.
        LoginRegActivity login = fillLogin("", "", false);
        TextView account = login.findViewById(R.id.loginAccountInput);
        assertEquals("请输入邮箱或帐号", account.getHint().toString());
        // Compares the resolved color value, so a change to the color resource changes the
        // expectation with it.
        assertEquals(login.getResources().getColor(R.color.red), account.getCurrentHintTextColor());
        ((TextView) login.findViewById(R.id.loginAccountInput)).setText("linxiaoyu");
        // The account is now filled and the password still empty, so the click should move the
        // hint to the password field.
        login.findViewById(R.id.loginBtn).performClick();
        TextView pwd = login.findViewById(R.id.loginPwdInput);
        assertEquals("请输入密码", pwd.getHint().toString());
        // A null here means no activity was started, so no login went ahead on a missing field.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A wrong password passes the local checks and reaches the server, which rejects it.
        pwd.setText("654321");
        login.findViewById(R.id.loginBtn).performClick();
        AlertDialog error = latestAlert("错误提示");
        assertEquals("帐号或密码错误，请重新输入。", shadowOf(error).getMessage().toString());
        // A rejected login must leave the application without a session.
        assertNull(app().getSession());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal runs through the main looper, so the queue is idled before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
    }

    @Test
    public void j3j4AfterAReinstallTheLoginScreenSuggestsTheAccountRegisteredOnThisPhone() throws Exception {
        // Pins the device's secure id so registration and the later account lookup both present
        // the same device to the server.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a61c2d04e7b15");
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.declarationCB)).setChecked(true);
        // Registration needs declarationCB checked; j4j8 shows that without it only a tip appears.
        login.findViewById(R.id.regBtn).performClick();
        // Only waits until some screen has started after registration; which one does not matter
        // to this test.
        waitForNextStarted(20000);
        // The account name the server created is read from the local store before that store is
        // wiped.
        String account = UserDataStore.getInstance(app()).getUser().getTitle();
        // a reinstall: the app's data is gone, the server still knows this phone
        resetApp();
        // The database and the preferences are removed so that nothing local can supply the
        // account; only the server can.
        app().deleteDatabase("brasanix.db");
        FileUtil.getPrefs(app()).edit().clear().commit();
        LoginRegActivity again = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        AutoCompleteTextView field = again.findViewById(R.id.loginAccountInput);
        // The field starts empty, so the account can come only from the suggestion adapter, which
        // is set later.
        assertEquals("", field.getText().toString());
        waitUntil("the suggestions", 20000, () -> field.getAdapter() != null);
        // The first suggestion must be the very account registered on this device before the wipe.
        assertEquals(account, field.getAdapter().getItem(0));
    }

    @Test
    public void j4j8RegistersInOneTapThenSetsTheNicknameAfterTheWelcomeGif() {
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        // Tapped before the declaration box is checked: the screen should show a tip and start no
        // registration.
        login.findViewById(R.id.regBtn).performClick();
        assertTrue(screenText(login).contains("请阅读并同意用户条款后再自动注册"));
        ((CheckBox) login.findViewById(R.id.declarationCB)).setChecked(true);
        login.findViewById(R.id.regBtn).performClick();
        BrasaNixReaderHomeActivity home = nextScreen(BrasaNixReaderHomeActivity.class, 20000);
        // Home opened by registration carries this extra set to true; false is the default when it
        // is absent.
        assertTrue(home.getIntent().getBooleanExtra("SHOW_WELCOME_GIF", false));
        // The nickname dialog appears some time after home opens, so the test waits for it to
        // show.
        waitUntil("the nickname dialog", 20000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.editText)).setText("青石");
        nick.findViewById(R.id.dialogYesButton).performClick();
        // The toast text is the only signal checked that the nickname reached the server and was
        // saved.
        waitUntil("the nickname saved", 20000,
                () -> "添加昵称成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j6BackOnHomeAsksThenExits() {
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        // onKeyDown is called directly, so the activity's own back handling runs without going
        // through view focus.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = latestAlert("退出");
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects run on the main looper, so it is idled before finishing and stopped
        // services are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertTrue(ActivityState.active);
        Set<String> stopped = new HashSet<>();
        // Each call removes one intent from Robolectric's stopped-service queue, so the loop
        // drains it and ends at null.
        for (Intent service; (service = shadowOf(app()).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        // containsAll lets other services also be stopped; the failure message prints the whole
        // set that was found.
        assertTrue(stopped.toString(), stopped.containsAll(Arrays.asList(DownloadMonitorService.class.getName(),
                HeartBeatOSService.class.getName(), MsgActionNotificationService.class.getName())));
    }

    @Test
    public void j7HomeTileOpensTheCategorysBookList() {
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.bookStoreGridView);
        // The grid is filled from the server's categories after setup, so the test waits until it
        // holds more than three tiles.
        waitUntil("the store categories", 20000, () -> grid.getChildCount() > 3);
        Intent next = tap(tile(grid, "武侠仙侠"));
        assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the value returned when the extra is missing, so any positive id shows the tile
        // passed its category.
        assertTrue(next.getIntExtra("CATEGORY_ID", 0) > 0);
        // This tile is the exception: it opens the local file list instead of a book list.
        assertEquals(LocalFileListActivity.class.getName(), tap(tile(grid, "本地小说")).getComponent().getClassName());
    }

    @Test
    public void j10GatedNavButtonsGoToLoginWithoutASessionOthersAndTheMenuOpenTheirScreens() {
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        // Friends is a gated button: with no session it shows a toast and sends the user to login.
        home.findViewById(R.id.friendsTopImg).performClick();
        assertEquals("您尚未登陆，无法完成本次操作。", ShadowToast.getTextOfLatestToast());
        nextScreen(LoginRegActivity.class, 1000);
        // The exit button raises the same titled dialog that back does in j6.
        home.findViewById(R.id.exitImg).performClick();
        latestAlert("退出");
        // The bookshelf button is not gated and opens its screen without a session.
        home.findViewById(R.id.myBookshelfImg).performClick();
        nextScreen(BookshelfListActivity.class, 1000);
        // clickMenuItem takes a menu item id; item 6 is the one expected to open the downloads
        // screen.
        shadowOf(home).clickMenuItem(6);
        nextScreen(MyBrasaNixDownloadsActivity.class, 1000);
    }

    @Test
    public void j56TheDeclarationOpensFromTheMenuAndTheLoginScreenAndBackClosesIt() {
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        // Menu item id 3 is expected to open the declaration dialog.
        shadowOf(home).clickMenuItem(3);
        Dialog declaration = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) declaration.findViewById(R.id.declarationBody)).getText().toString()
                .contains("用户隐私免责声明"));
        // Opened from the menu, the declaration offers nothing to accept, so its accept button is
        // hidden.
        assertFalse(declaration.findViewById(R.id.acceptBtn).isShown());
        declaration.findViewById(R.id.back).performClick();
        assertFalse(declaration.isShowing());

        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        login.findViewById(R.id.declarationLink).performClick();
        // The login screen's link must open its own dialog, not reuse the one closed above, and
        // show it.
        assertTrue(ShadowDialog.getLatestDialog() != declaration && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j2AChapterFileOpensTheReaderAtThatChapter() throws Exception {
        // Logs in first and uses the home activity as the context for the repository calls below.
        BrasaNixReaderHomeActivity home = logIn("linxiaoyu", true);
        // what a finished download leaves: the chapter list, the shelf row and the chapter file
        ChapterRepositoryImpl chapters = new ChapterRepositoryImpl();
        // Takes the second entry of the fetched chapter list; its id names the file below, and its
        // id and name are what the reader intent must carry.
        PageInfo chapter = (PageInfo) chapters.downloadChapter(home, 101, 1, 20).getChapters().get(1);
        BookDetail book = new BookDetail();
        book.setPageCount(101);
        book.setTitle3("青石巷的雨");
        // Adds the shelf entry the app can draw the book name from; BOOK_NAME below is expected to
        // match its title.
        chapters.saveChapter(home, 10001, book);
        File file = new File(Environment.getExternalStorageDirectory(), ".mobread/101/" + chapter.getChapterId() + "-1.mrt");
        file.getParentFile().mkdirs();
        // The file is left empty: the test only checks which screen its path leads to and with
        // which extras.
        new FileOutputStream(file).close();

        // a file manager opens it: the system finds the app's screen for it
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + file.getAbsolutePath()));
        // Resolving through the package manager checks that the manifest's intent filters send a
        // file view to the launch screen.
        ResolveInfo handler = app().getPackageManager().resolveActivity(view, 0);
        assertEquals(WelcomeActivity.class.getName(), handler.activityInfo.name);
        // Built with the view intent so the launch screen sees the file uri as its data.
        Robolectric.buildActivity(WelcomeActivity.class, view).setup();
        Intent next = waitForNextStarted(20000);
        assertEquals(BookReaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("BOOK_ID", 0));
        assertEquals("青石巷的雨", next.getStringExtra("BOOK_NAME"));
        assertEquals(chapter.getChapterId(), next.getIntExtra("CHAPTER_ID", 0));
        assertEquals(chapter.getChapterName(), next.getStringExtra("CHAPTER_NAME"));
    }

    @Test
    public void j5AnExpiredSessionLogsInAgainSilentlyAndTheCallGoesThrough() {
        BrasaNixReaderHomeActivity home = logIn("linxiaoyu", true);
        String firstKey = AppConstants.SESSION_KEY;
        // the server restarts and forgets every session
        int port = server.port();
        // Restarting on the same port keeps the address the app uses valid, while the new instance
        // has no sessions.
        server.stop();
        server = StubServer.start(port);
        // Opening settings needs a server call, which now fails on the dead session and must
        // trigger a silent login.
        home.findViewById(R.id.settingImg).performClick();
        MyBrasaNixSettingsActivity settings = nextScreen(MyBrasaNixSettingsActivity.class, 20000);
        // The profile appears only if the call went through after the re-login.
        waitUntil("the profile", 20000, () -> screenText(settings).contains("林小雨"));
        assertNotEquals(firstKey, AppConstants.SESSION_KEY);
    }

    @Test
    public void j5ALoginFromAnotherPhoneSendsThisOneToTheLoginScreenWithAWarning() throws Exception {
        // autoLogin is off here, so no silent re-login is expected to rescue the session.
        BrasaNixReaderHomeActivity home = logIn("linxiaoyu", false);
        // the same account logs in on another phone
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/sns/login.do").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("uid=-1&userName=linxiaoyu&email=-1&pwd=123456&imei=860000000000001&imsi=460000000000001"
                .getBytes(StandardCharsets.UTF_8));
        // A 200 confirms the server took the second login before the app makes its next call.
        assertEquals(200, other.getResponseCode());
        home.findViewById(R.id.settingImg).performClick();
        MyBrasaNixSettingsActivity settings = nextScreen(MyBrasaNixSettingsActivity.class, 20000);
        // Settings opens first, then hands over to login once the server reports the session lost.
        LoginRegActivity login = nextScreen(LoginRegActivity.class, 20000);
        assertTrue(settings.isFinishing());
        AlertDialog warning = latestAlert("提示");
        assertTrue(shadowOf(warning).getMessage().toString().startsWith("警告！您的帐号在别处登陆"));
        // Masks out the other flags: CLEAR_TOP must be set so the screens above login are closed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void j8TheNicknameRuleKeepsTheDialogOpenOnTheNextStart() {
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.declarationCB)).setChecked(true);
        login.findViewById(R.id.regBtn).performClick();
        // Waits only for registration to move on; the home it opens is not used.
        waitForNextStarted(20000);
        // the next start of home, without extras, asks for the nickname at once
        Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup();
        // The dialog is shown during setup, so it is read at once without waiting.
        Dialog nick = ShadowDialog.getLatestDialog();
        assertTrue(nick.isShowing());
        TextView error = nick.findViewById(R.id.errorTip);
        // One character, nine characters, and a symbol: all three break the rule the error text
        // states.
        for (String bad : new String[] {"雨", "一二三四五六七八九", "雨天!"}) {
            // Cleared each round so the assertion sees the text this click set, not one left from
            // the round before.
            error.setText("");
            ((TextView) nick.findViewById(R.id.editText)).setText(bad);
            nick.findViewById(R.id.dialogYesButton).performClick();
            // The bad name is the assertion message, so a failure shows which input slipped
            // through.
            assertEquals(bad, "昵称请控制在2-8个字，请用汉字，字母或数字", error.getText().toString());
            assertTrue(nick.isShowing());
        }
    }

    @Test
    public void j9HomeOffersToResumeUnfinishedDownloadsAndStartsTheMonitor() {
        // a book download that the last exit paused
        ChapterContent task = new ChapterContent();
        // The record is stored under 101, the key the last assertion reads it back by.
        task.setChapterIndex(101);
        task.setTitle("青石巷的雨");
        task.setPageCount(0);
        task.setLineCount(1);
        UserDataStore.getInstance(app()).addOrUpdateAppDownloadProfile(task, true);

        Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup();
        // Home is expected to find the paused record at start and ask whether to resume.
        AlertDialog prompt = latestAlert("小说下载提示");
        assertTrue(shadowOf(prompt).getMessage().toString().contains("仍有1个任务未完成下载"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // lastStartedService drains the started-service queue, so earlier starts cannot hide the
        // monitor.
        assertEquals(DownloadMonitorService.class.getName(), lastStartedService().getComponent().getClassName());
        // Resuming is expected to change the stored line count from the 1 set above to -1.
        assertEquals(-1, UserDataStore.getInstance(app()).getDownloadProfile(101).getLineCount());
    }

    @Test
    public void j55AboutShowsTheVersion() {
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        // Menu item id 2 is expected to open the about screen.
        shadowOf(home).clickMenuItem(2);
        AboutUsActivity about = nextScreen(AboutUsActivity.class, 1000);
        assertTrue(screenText(about).contains("版本号：1.0"));
    }

    private static Intent waitForNextStarted(long millis) {
        // A one-element array lets the lambda hand the intent out; polling and keeping must happen
        // in one step because getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        waitUntil("a started activity", millis, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent lastStartedService() {
        Intent last = null;
        // Drains the whole queue and keeps the last intent; earlier ones are discarded, and null
        // comes back if none was started.
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            last = service;
        }
        return last;
    }

    private static View tile(GridView grid, String name) {
        // Only child views that exist now are searched, so a tile not yet created is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.bookCategoryItemName);
            if (name.equals(title.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        // An AssertionError fails the test with the missing tile's name instead of returning null.
        throw new AssertionError("no tile " + name);
    }

    /** A finger on a home tile: the tile grows, then its screen opens. */
    private static Intent tap(View tile) {
        // Down and up 50 ms apart at point (5, 5) inside the tile, like a short press.
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advancing the looper clock 500 ms lets the grow animation finish and the screen start it
        // posts run before the queue is read; null comes back if nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(app()).getNextStartedActivity();
    }
}
