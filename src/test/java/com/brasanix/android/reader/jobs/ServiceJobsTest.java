/*
 * Drives the app's background services under Robolectric against the test server inherited as
 * server, checking what each service saves locally, broadcasts and sends. Most tests log in
 * through the home screen, seed data on the server or in the local store, then let run find the
 * started-service intent the app issued and build that service from it. Every built service goes
 * into running so stopServices can destroy it after the test, and static fields of
 * MsgActionNotificationService changed by a test are reset there. Services work in the background,
 * so results are awaited with waitUntil polls, and server state is read by reflection on its
 * fields.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.os.service.CheckProductUpdateService;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.os.service.HeartBeatOSService;
import com.brasanix.android.reader.os.service.SyncBookInfoService;
import com.brasanix.android.reader.os.service.UserPublishContentQueue;
import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.ui.activity.MyBrasaNixDownloadsActivity;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.widgets.UpdateDialog;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The background services (J57-J62) and the update check (J29), started as the app starts them. */
public class ServiceJobsTest extends AppTestCase {

    /**
     * Every controller built by run, kept so each service can be destroyed after the test; one
     * test may build several.
     */
    private final List<ServiceController<?>> running = new ArrayList<>();

    private BrasaNixReaderHomeActivity home;

    @After
    public void stopServices() {
        // The field is static and j58 lowers it to 200, so without this reset the short interval
        // would carry into later tests.
        MsgActionNotificationService.interval = 5000;
        for (ServiceController<?> service : running) {
            service.destroy();
        }
        // Cleared after the services are destroyed, so the next test does not start with a reply
        // flag left from this one.
        MsgActionNotificationService.hasNewReply = false;
    }

    /** Home -> a gated button -> the login screen -> logs in as 林小雨 -> home. */
    private void logIn() {
        home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        // With no one logged in, this button leads to the login screen; nextScreen waits up to
        // 20000 ms for it, and the inherited logIn returns the home activity it ends on, which
        // replaces the first one.
        home.findViewById(R.id.settingImg).performClick();
        home = logIn(nextScreen(LoginRegActivity.class, 20000), "linxiaoyu");
    }

    /** Runs the service the app last asked for with startService, as the system would. */
    private <T extends Service> T run(Class<T> cls) {
        Intent intent;
        // getNextStartedService removes one intent per call in start order, so intents for other
        // services are consumed and skipped until one names cls; running out fails the assertion
        // with the class name.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertTrue("the app did not start " + cls.getSimpleName(), intent != null);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        // Building from the app's own intent hands the service the same extras and action the app
        // set.
        ServiceController<T> service = Robolectric.buildService(cls, intent);
        running.add(service);
        // Creates the service, then calls onStartCommand with flags 0 and start id 1, as for a
        // first start.
        return service.create().startCommand(0, 1).get();
    }

    @Test
    public void j57HeartbeatSavesAndAcknowledgesNewMessagesAndActions() throws Exception {
        logIn();
        // The second user sends user 10001 one message and one action on the server before the
        // heartbeat runs.
        asChen("sendMsg", "targetId", "10001", "content", "今晚一起读《听雪剑》？");
        asChen("sendAction", "targetId", "10001", "actionId", "2");
        run(HeartBeatOSService.class);
        UserDataStore store = UserDataStore.getInstance(home);
        waitUntil("the saved message and action", 20000,
                () -> store.getUnreadPrivateMsgCount(10001) == 1 && store.getUserLocalActionCount(10001) == 1);
        // Both are acknowledged: the server holds none for her any more.
        Object lin = ((Map<?, ?>) ReflectionHelpers.getField(server, "users")).get(10001);
        waitUntil("the acknowledgements", 10000, () -> ((List<?>) ReflectionHelpers.getField(lin, "msgs")).isEmpty()
                && ((List<?>) ReflectionHelpers.getField(lin, "acts")).isEmpty());
        ReadItem msg = (ReadItem) store.getUnreadPrivateMsgs(10001).get(0);
        assertEquals("今晚一起读《听雪剑》？", msg.getTitle4());
    }

    /** The id of the user's first talk on the server. */
    private int talkOf(int userId) {
        // Returns the first talk of userId in the server's list order; the Integer cast unboxes,
        // so a talk with a null userId would throw.
        for (Object talk : (List<?>) ReflectionHelpers.getField(server, "talks")) {
            if ((Integer) ReflectionHelpers.getField(talk, "userId") == userId) {
                return ReflectionHelpers.getField(talk, "id");
            }
        }
        throw new AssertionError("no talk of " + userId);
    }

    @Test
    public void j58PollBroadcastsTheUnreadCountsToTheNoticeBox() throws Exception {
        logIn();
        asChen("sendMsg", "targetId", "10001", "content", "在吗？");
        asChen("sendAction", "targetId", "10001", "actionId", "1");
        // A reply to user 10001's own talk, so the poll also reports HAS_NEW_REPLY.
        asChen("replyTo", "targetId", String.valueOf(talkOf(10001)), "content", "同感！");
        run(HeartBeatOSService.class);
        // Set after the heartbeat and before the poll starts, so the poll repeats fast enough to
        // broadcast within the wait.
        MsgActionNotificationService.interval = 200;
        run(MsgActionNotificationService.class);
        waitUntil("the counts", 20000, () -> {
            // Broadcasts accumulate over the test, so any one of them with one message, one action
            // and the reply flag ends the wait.
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.brasanix.reader.service.bouncepanel".equals(sent.getAction())
                        && sent.getIntExtra("NEW_MSG_COUNT", 0) == 1 && sent.getIntExtra("NEW_ACTION_COUNT", 0) == 1
                        && sent.getBooleanExtra("HAS_NEW_REPLY", false)) {
                    return true;
                }
            }
            return false;
        });
        // Home's notice box shows what is new.
        waitUntil("the notice box", 5000, () -> home.findViewById(R.id.noticeMsgBox).isShown());
    }

    @Test
    public void j59SyncSavesTheActionDictionariesAndOffersTheUpdate() {
        logIn();
        run(CheckProductUpdateService.class);
        // The update dialog is found as the latest dialog shown, so another dialog opened later
        // would hide it.
        waitUntil("the update dialog", 20000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("软件版本：2.1.0", ((TextView) dialog.findViewById(R.id.packageVersion)).getText().toString());
        UserDataStore store = UserDataStore.getInstance(home);
        // Exact counts: 4 basic and 2 magic actions, so duplicates from a repeated sync fail the
        // wait.
        waitUntil("the action dictionaries", 20000,
                () -> store.getBasicActions(100).size() == 4 && store.getMagicActions(100).size() == 2);
        // with the magic actions' pictures
        waitUntil("the GIFs", 10000, () -> new File(FileUtil.getExternalStoragePath() + "/brasanix/imageCache/magic_snowball.gif").exists());
    }

    @Test
    public void j60DownloadedBookMissingFromTheShelfIsPutOnIt() {
        logIn();
        // Waits until home shows a store category, so the app has loaded before the sync service
        // starts.
        waitUntil("the store categories", 20000, () -> screenText(home).contains("武侠仙侠"));
        // An empty directory named by book id 102 under the book directory stands for a downloaded
        // book; the shelf has no entry for it yet.
        new File(FileUtil.getStorageRoot(home) + SyncTask.MOBREAD_DIR + "102").mkdirs();
        run(SyncBookInfoService.class);
        waitUntil("the book on the shelf", 20000, () -> BookshelfDao.getInstance(home).listBooks(10001).size() == 1);
        BookDetail book = (BookDetail) BookshelfDao.getInstance(home).listBooks(10001).get(0);
        // The page count holds the book id taken from the directory name, and the title comes from
        // the book's details.
        assertEquals(102, book.getPageCount());
        assertEquals("听雪剑", book.getTitle3());
    }

    @Test
    public void j29UpdateIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // No login here: the update check is reached from the options menu item with id 4.
        home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(4);
        waitUntil("the update dialog", 20000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("软件大小：1KB", ((TextView) dialog.findViewById(R.id.packageSize)).getText().toString());
        dialog.findViewById(R.id.dialogYesButton).performClick();
        // The toast shows as soon as the user agrees, before the monitor service is run.
        assertEquals("正在下载升级文件……", ShadowToast.getTextOfLatestToast());
        run(DownloadMonitorService.class);
        // A one-element array lets the lambda store the intent it polls, since lambdas cannot
        // assign local variables.
        Intent[] install = new Intent[1];
        waitUntil("the installer", 30000, () -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The file handed to the installer must equal the server's update data byte for byte.
        assertArrayEquals((byte[]) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "update"), "data"),
                Files.readAllBytes(apk.toPath()));
    }

    /** A row as the app's screens queue it. */
    private static ReadItem queued(int order, String content, int flag, int level, int score) {
        // Type holds the sender id, order picks what the queue does with the row, and flag, level
        // and score carry its target.
        ReadItem item = new ReadItem();
        item.setType(10001);
        item.setOrder(order);
        item.setTitle4(content);
        item.setFlag(flag);
        item.setLevel(level);
        item.setScore(score);
        item.setSummary("陈远舟");
        // Stored straight into the local queue, as the screens would, so only the queue service is
        // under test.
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).addStatusInQueue(item);
        return item;
    }

    @Test
    public void j61EachOrderGoesToItsActionAndARefusedRowIsDroppedAndReported() {
        logIn();
        // From the checks below: order 1 posts a public talk, 11 sets the user's news, 10 posts a
        // talk to a user, 9 sends a private message, 2 replies to the talk id in flag and level, 7
        // comments using score 201, 15 sends feedback.
        queued(1, "雨停了，去江边走走。", 0, 0, 0);
        queued(11, "心情不错", 0, 0, 0);
        queued(10, "@陈远舟 周末一起去书店吧", 10002, 0, 0);
        queued(9, "书已经寄出了。", 10002, 0, 0);
        queued(2, "我也这么觉得。", talkOf(10002), talkOf(10002), 0);
        queued(7, "数独题目很有意思。", 0, 0, 201);
        queued(15, "希望增加书签同步。", 0, 0, 0);
        // Same order as the message to 10002 but to user 99999; this is the only row the server
        // refuses.
        ReadItem failing = queued(9, "发给不存在的人", 99999, 0, 0);
        // The home screen starts the queue service; run then picks up its intent.
        home.startUserPublishQueue();
        run(UserPublishContentQueue.class);
        // An empty queue means every row, the refused one included, was taken off it.
        waitUntil("the queue sent", 30000, () -> UserDataStore.getInstance(home).getQueuedStatuses().isEmpty());
        String talks = "";
        for (Object talk : (List<?>) ReflectionHelpers.getField(server, "talks")) {
            // Each talk becomes type:toUserId:content on its own line for the contains checks.
            talks += ReflectionHelpers.getField(talk, "type") + ":" + ReflectionHelpers.getField(talk, "toUserId") + ":"
                    + ReflectionHelpers.getField(talk, "content") + "\n";
        }
        assertTrue(talks, talks.contains("1:0:雨停了，去江边走走。") && talks.contains("1:10002:@陈远舟 周末一起去书店吧")
                && talks.contains("2:10002:我也这么觉得。"));
        Map<?, ?> users = (Map<?, ?>) ReflectionHelpers.getField(server, "users");
        assertEquals("心情不错", ReflectionHelpers.getField(users.get(10001), "news"));
        // Exactly one message for 10002 shows the refused row, to another user, was not sent to
        // 10002 instead.
        assertTrue(ReflectionHelpers.getField(users.get(10002), "msgs").toString(), ((List<?>) ReflectionHelpers.getField(users.get(10002), "msgs")).size() == 1);
        assertTrue(ReflectionHelpers.getField(server, "feedback").toString().contains("希望增加书签同步。"));
        String comments = "";
        for (Object comment : (List<?>) ReflectionHelpers.getField(server, "comments")) {
            comments += ReflectionHelpers.getField(comment, "content") + "\n";
        }
        assertTrue(comments, comments.contains("数独题目很有意思。"));
        // the failing row: dropped, and its reason reported
        int reported = 0;
        // Counts publish broadcasts carrying the refused row's id; it must be reported once, with
        // the server's reason.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.brasanix.service.publish.msg".equals(sent.getAction()) && sent.getIntExtra("id", 0) == failing.getId()) {
                reported++;
                assertEquals("该用户不存在", sent.getStringExtra("rs"));
            }
        }
        assertEquals(1, reported);
    }

    /** A download row as the app keeps it: id, name, url, type (4 = a book), status, paused. */
    private static ChapterContent download(int id, String name, String file, int type, int status, boolean paused) {
        // Download rows reuse ChapterContent: chapter index is the id, summary the URL, char count
        // the type, page count the status, and line count 1 when paused, otherwise -1.
        ChapterContent task = new ChapterContent();
        task.setChapterIndex(id);
        task.setTitle(name);
        // A book has no file, so its URL is empty; a file gets a URL with its product id and file
        // name.
        task.setSummary(file == null ? "" : "http://img.reader.example/dl?pId=" + id + "&f=/" + file);
        task.setCharCount(type);
        task.setPageCount(status);
        task.setLineCount(paused ? 1 : -1);
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).addOrUpdateAppDownloadProfile(task, true);
        return task;
    }

    private static int status(int id) {
        return UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getDownloadProfile(id).getPageCount();
    }

    private int progressBroadcasts() {
        int n = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // One broadcast per monitor pass, so the count measures how many passes have run.
            n += "com.brasanix.reader.service.download.msg".equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    private byte[] served(int productId) {
        // The products map is keyed by product id; data holds the bytes the server serves.
        Object product = ((Map<?, ?>) ReflectionHelpers.getField(server, "products")).get(productId);
        return ReflectionHelpers.getField(product, "data");
    }

    @Test
    public void j62MonitorDownloadsQueuedBooksAndFilesAndLeavesPausedAndDoneOnes() throws Exception {
        download(102, "听雪剑", null, 4, 0, false);
        download(201, "数独小馆", "shuduxiaoguan.apk", 1, 0, false);
        download(202, "随手记账", "suishoujizhang.apk", 1, 0, true);
        // Status 2 marks a row already done; the monitor must leave it, and no directory for it
        // may appear.
        download(103, "青石巷的雨", null, 4, 2, false);
        // a queued book that the store no longer lists: no chapter list, so it is paused
        download(199, "下架的书", null, 4, 0, false);
        MyBrasaNixDownloadsActivity downloads = Robolectric.buildActivity(MyBrasaNixDownloadsActivity.class).setup().get();
        run(DownloadMonitorService.class);
        waitUntil("the queued ones downloaded", 30000, () -> status(102) == 2 && status(201) == 2);
        waitUntil("the failure told", 20000, () -> ShadowToast.showedToast("获取全书目录失败，暂时无法下载，请稍后再试！"));
        assertEquals(0, status(199));
        // The unlisted book keeps status 0 but is now paused, with line count 1.
        assertEquals(1, UserDataStore.getInstance(downloads).getDownloadProfile(199).getLineCount());
        File apps = new File(FileUtil.getStorageRoot(downloads) + "/vendor/apps/shuduxiaoguan.apk");
        assertArrayEquals(served(201), Files.readAllBytes(apps.toPath()));
        File book = new File(FileUtil.getStorageRoot(downloads) + SyncTask.MOBREAD_DIR + "102");
        // Chapters 1 and 3 of book 102 must each have a .done marker file.
        assertTrue(new File(book, "1.done").exists() && new File(book, "3.done").exists());
        int passes = progressBroadcasts();
        // Two more passes after the downloads finished give the monitor further chances to pick up
        // the paused or done rows, which the checks below would then catch.
        waitUntil("two more passes", 10000, () -> progressBroadcasts() >= passes + 2);
        // The paused file stays queued with status 0 and is never written.
        assertEquals(0, status(202));
        assertFalse(new File(FileUtil.getStorageRoot(downloads) + "/vendor/apps/suishoujizhang.apk").exists());
        assertEquals(2, status(103));
        assertFalse(new File(FileUtil.getStorageRoot(downloads) + SyncTask.MOBREAD_DIR + "103").exists());
    }
}
