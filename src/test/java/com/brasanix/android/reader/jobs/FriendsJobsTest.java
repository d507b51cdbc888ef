/*
 * End-to-end tests of the friends screen. Each test starts a fresh Robolectric app, logs in
 * through the gated friends button, and then drives views, dialogs and menu items as a user would,
 * while a second account acts through direct form calls to the stub server inherited from
 * AppTestCase. Background work runs only when the test asks for it: run() takes started-service
 * intents from the application shadow and starts them through Robolectric, pass() moves the main
 * looper's clock forward, and drainQueue() runs the publish queue until its success toast. Results
 * are checked both on screen, through collected view texts, and on the server, through the second
 * account's heartbeat and query calls. Static state that tests share is reset in @Before and
 * @After.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.os.service.CheckProductUpdateService;
import com.brasanix.android.reader.os.service.HeartBeatOSService;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.os.service.UserPublishContentQueue;
import com.brasanix.android.reader.ui.activity.AppDetailActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixPrivateMsgsActivity;
import com.brasanix.android.reader.ui.activity.MyFriendsActivity;
import com.brasanix.android.reader.ui.activity.PublishStatusActivity;
import com.brasanix.android.reader.ui.activity.UserHomeActivity;
import com.brasanix.android.reader.ui.activity.state.ListCache;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.widgets.BrasaNixGifView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friends jobs (J39-J50) as 林小雨 does them in the app, while 陈远舟 answers from his own
 * phone (plain calls to the stub server).
 */
public class FriendsJobsTest extends AppTestCase {

    /**
     * Every service controller built by run(). stopServices() destroys each one, so no service of
     * one test keeps running into the next.
     */
    private final List<ServiceController<?>> running = new ArrayList<>();
    /**
     * Service intents already taken from the application shadow but not yet run.
     * getNextStartedService hands each intent out only once, so intents for other services are
     * kept here for a later run() call instead of being lost.
     */
    private final List<Intent> started = new ArrayList<>();

    /** A fresh app process: no cached user lists; the message sound is there. */
    @Before
    public void freshProcess() {
        // The three cached lists are static and outlive the activities. Clearing them makes
        // openFriends() load from the stub server rather than show an earlier test's list under a
        // refresh header.
        ListCache.firstList.clear();
        ListCache.secondList.clear();
        ListCache.thirdList.clear();
    }

    /**
     * JUnit runs this before the superclass's stopServer, so services are destroyed before that
     * method waits for app threads to end. The static polling interval that chenWrites() lowers to
     * 200 ms is put back to 5000, otherwise later tests would inherit it.
     */
    @After
    public void stopServices() {
        MsgActionNotificationService.interval = 5000;
        for (ServiceController<?> service : running) {
            service.destroy();
        }
    }

    // ---- the app, as a user drives it ----

    /** Home -> friends (gated) -> the login screen -> logs in as 林小雨 -> home -> friends. */
    private MyFriendsActivity openFriends() {
        // The app starts with an empty session key, so the first click on the friends button leads
        // to the login screen. logIn returns the new home screen, and the second click on its
        // friends button reaches the friends screen.
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        home.findViewById(R.id.friendsTopImg).performClick();
        home = logIn(nextScreen(LoginRegActivity.class, 20000), "linxiaoyu");
        home.findViewById(R.id.friendsTopImg).performClick();
        MyFriendsActivity friends = nextScreen(MyFriendsActivity.class, 20000);
        // waitUntil only runs main-looper tasks that are already due and never moves the clock.
        // The 1500 ms pass lets delayed posts and animations run first.
        pass(1500);
        waitUntil("the followed users", 20000, () -> screenText(friends).contains("陈远舟"));
        return friends;
    }

    /** The first row of the friends list with its action panel open. */
    private static View openPanel(MyFriendsActivity friends) {
        // getChildAt counts attached child views, not adapter positions, so index 0 is the first
        // row on screen. The 300 ms pass lets the panel finish opening before its buttons are
        // used.
        View row = ((ListView) friends.findViewById(R.id.userBundledListView)).getChildAt(0);
        row.performClick();
        pass(300);
        return row;
    }

    /** Lets time pass on the main looper's clock (animations, delayed posts) and for the workers. */
    private static void pass(long millis) {
        // Each step moves the looper clock 50 ms and sleeps 50 ms of real time, so the total is
        // rounded up to a multiple of 50. For example, pass(120) takes three steps, 150 ms on both
        // clocks. Zero or a negative value does nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger down and up on the view. */
    private static void tap(View view) {
        // Both events share down time t. The up event is stamped t+50, which gives a 50 ms press
        // at (1,1) in the view's coordinates with no meta state. Going through dispatchTouchEvent,
        // instead of performClick, reaches the view's touch handling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Types into the open input dialog and sends. */
    private static Dialog type(String text) {
        // The latest dialog is the one shown most recently, so the caller must have just opened
        // the input dialog. The dialog is returned so the caller can check its title text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.contentDialogText)).setText(text);
        dialog.findViewById(R.id.dialogYesButton).performClick();
        return dialog;
    }

    /** Waits for the app to start the service, then runs it as the system would. */
    private <T extends Service> T run(Class<T> type) {
        // Each poll moves every newly started service intent into started, then succeeds once any
        // recorded intent names the requested class.
        waitUntil("the app starting " + type.getSimpleName(), 20000, () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                started.add(intent);
            }
            return started.stream().anyMatch(i -> i.getComponent().getClassName().equals(type.getName()));
        });
        // The search runs from the newest intent backwards with no lower bound. The wait above
        // guarantees a match, so the loop stops before index -1. Removing the matched intent means
        // the next run() for the same class waits for a new start. create() followed by
        // startCommand(0, 1) follows the system's order of service callbacks.
        for (int i = started.size() - 1; ; i--) {
            if (started.get(i).getComponent().getClassName().equals(type.getName())) {
                ServiceController<T> service = Robolectric.buildService(type, started.remove(i));
                running.add(service);
                return service.create().startCommand(0, 1).get();
            }
        }
    }

    /** Lets the publish queue send what the app put in it, then waits for its result toast. */
    private void drainQueue() {
        // The app starts the queue service when it enqueues content. Only the latest toast is
        // compared, so an older success toast from an earlier send does not count once a newer
        // toast has replaced it.
        run(UserPublishContentQueue.class);
        waitUntil("the queue's result", 20000, () -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Unlike screenText, this reads views whether or not they are shown, and adds a bare newline
     * for an empty TextView. That lets it read list rows and dialog contents in depth-first child
     * order.
     */
    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * A dialog draws in its own window, which screenText, reading only the activity's window,
     * never reaches.
     */
    private static String dialogText(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    // ---- 陈远舟 on his own phone ----

    /** 陈远舟 writes to 林小雨; her heartbeat brings it in and the notice service counts it. */
    private void chenWrites(MyFriendsActivity friends, String... texts) throws Exception {
        // No recommendations, so the expected notice count is just the number of texts.
        chenWrites(friends, 0, texts);
    }

    /** The same, after 陈远舟 has also recommended `shared` products to her. */
    private void chenWrites(MyFriendsActivity friends, int shared, String... texts) throws Exception {
        // Each text goes to target 10001 and must come back with rs 1. The heartbeat service runs
        // only once, after all the sends, so every message arrives in the same round.
        for (String text : texts) {
            assertEquals(1, asChen("sendMsg", "targetId", "10001", "content", text).getInt("rs"));
        }
        run(HeartBeatOSService.class);
        // The static interval is lowered before the notice service is started, so that it polls
        // quickly enough for the wait below.
        MsgActionNotificationService.interval = 200;
        run(MsgActionNotificationService.class);
        // The badge must show shared plus the number of texts. In the recommendation test, shared
        // is 1 with two texts, so the text must read "3".
        waitUntil("the new-message notice", 20000, () -> friends.noticeMsgBox.getVisibility() == View.VISIBLE
                && String.valueOf(shared + texts.length).contentEquals(friends.newMsgActionText.getText()));
    }

    // ---- the jobs ----

    @Test
    public void j39ListsFollowsAndFansFindsAUserAndInvites() {
        MyFriendsActivity friends = openFriends();
        assertTrue(screenText(friends), screenText(friends).contains("好友"));
        // The fans tab gets a real touch sequence. The pass lets the switch run before both the
        // title and the list are checked.
        tap(friends.findViewById(R.id.fansImg));
        pass(1500);
        waitUntil("the fans", 20000, () -> "悦读—社区—我的粉丝".contentEquals(friends.getTitle())
                && screenText(friends).contains("陈远舟"));
        // The search panel gets 2500 ms to open before its button is pressed, and the keyword gets
        // 1500 ms before it is confirmed.
        tap(friends.findViewById(R.id.searchFriendsImg));
        pass(2500);
        friends.findViewById(R.id.searchImageBtn).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.keywords)).setText("陈");
        pass(1500);
        search.findViewById(R.id.dialogYesButton).performClick();
        ListView list = friends.findViewById(R.id.userBundledListView);
        waitUntil("the found user", 20000, () -> list.getChildCount() > 0 && texts(list).contains("陈远舟"));
        // The SMS intent is read right after the click with no waiting, so the invite button must
        // start it synchronously. Otherwise sms is null and the next line fails.
        friends.findViewById(R.id.inviteFriendsNavBtn).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("我在上面的ID是linxiaoyu"));
    }

    @Test
    public void j40UserHomeShowsTheProfileAndItsCountTabs() {
        MyFriendsActivity friends = openFriends();
        ((ListView) friends.findViewById(R.id.userBundledListView)).getChildAt(0).findViewById(R.id.userImage)
                .performClick();
        UserHomeActivity home = nextScreen(UserHomeActivity.class, 20000);
        waitUntil("the profile", 20000, () -> screenText(home).contains("蓝鲸号: chenyuanzhou"));
        assertTrue(screenText(home), screenText(home).contains("雪夜读武侠，正好。"));
        assertEquals("取消关注", home.followButton.getText().toString());
        ListView list = home.findViewById(R.id.userBundledListView);
        // The fans and talks containers reload the same list view, so the one ListView reference
        // is polled after each switch.
        home.findViewById(R.id.fansContainer).performClick();
        waitUntil("his fans", 20000, () -> texts(list).contains("林小雨"));
        home.findViewById(R.id.statusContainer).performClick();
        waitUntil("his talks", 20000, () -> texts(list).contains("推荐《听雪剑》，断桥比剑那一章写得真好。"));
    }

    @Test
    public void j41UnfollowAndFollowReachTheOtherUser() throws Exception {
        MyFriendsActivity friends = openFriends();
        View row = openPanel(friends);
        TextView label = row.findViewById(R.id.followUserListText);
        assertEquals("取消关注", label.getText().toString());
        row.findViewById(R.id.followUserListImg).performClick();
        waitUntil("the follow label", 20000, () -> "加关注".contentEquals(label.getText()));
        // The second account's follower count must reach 0, which shows that the unfollow got to
        // the server and did not only change the label.
        assertEquals(0, asChen("queryMyFollower", "page", "1").getInt("totalNum"));
        row.findViewById(R.id.followUserListImg).performClick();
        waitUntil("the unfollow label", 20000, () -> "取消关注".contentEquals(label.getText()));
        assertEquals("林小雨", asChen("queryMyFollower", "page", "1").getJSONArray("list").getJSONObject(0)
                .getString("name"));
    }

    @Test
    public void j42PrivateMessageReachesTheOtherUser() throws Exception {
        MyFriendsActivity friends = openFriends();
        openPanel(friends).findViewById(R.id.privateTalkToUserListImg).performClick();
        assertTrue(dialogText(type("周末一起去书店吗？")).contains("给陈远舟发私信："));
        // The message is first queued, which is shown by the tip. It reaches the server only after
        // drainQueue(), and then it is the first entry in the second account's heartbeat message
        // list.
        waitUntil("the queued tip", 20000, () -> screenText(friends).contains("已成功进入发送队列!"));
        drainQueue();
        JSONObject msg = asChen("heartBeat").getJSONArray("msgList").getJSONObject(0);
        assertEquals("周末一起去书店吗？", msg.getString("content"));
        assertEquals("林小雨", msg.getString("fromUserName"));
    }

    @Test
    public void j43TouchReachesTheOtherUser() throws Exception {
        MyFriendsActivity friends = openFriends();
        // The product update service fills the stored basic actions, and the test waits for them
        // before opening the action dialog.
        run(CheckProductUpdateService.class);
        waitUntil("the basic actions", 20000,
                () -> !UserDataStore.getInstance(friends).getBasicActions(0).isEmpty());
        openPanel(friends).findViewById(R.id.touchHimUserListImg).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        pass(300);
        assertTrue(dialogText(actions), dialogText(actions).contains("我拍了拍陈远舟的肩膀"));
        ListView rows = actions.findViewById(R.id.actionListView);
        // Every row whose text contains the action's name is clicked, whatever its position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("拍肩")) {
                rows.getChildAt(i).performClick();
            }
        }
        // showedToast checks every toast shown so far, not only the latest one. So after waiting
        // for the sent toast, the earlier sending toast can still be asserted.
        waitUntil("the sent toast", 20000, () -> ShadowToast.showedToast("发送成功！"));
        assertTrue(ShadowToast.showedToast("动作正在发送……"));
        assertTrue(asChen("heartBeat").getJSONArray("msgList").getJSONObject(0).getString("content").contains("肩膀"));
    }

    @Test
    public void j44MagicActionPreviewsItsGifAndReachesTheOtherUser() throws Exception {
        MyFriendsActivity friends = openFriends();
        run(CheckProductUpdateService.class);
        waitUntil("the magic actions", 20000,
                () -> !UserDataStore.getInstance(friends).getMagicActions(0).isEmpty());
        View panel = openPanel(friends);
        panel.findViewById(R.id.magicActionUserListImg).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        pass(300);
        ListView rows = actions.findViewById(R.id.actionListView);
        assertTrue(texts(rows), texts(rows.getChildAt(0)).contains("雪球"));
        // The preview button inside the row opens a second dialog. After 1000 ms it must still be
        // showing, carry the action's name and hold a shown gif view. It is dismissed before the
        // row itself is clicked to send.
        rows.getChildAt(0).findViewById(R.id.previewMagicAction).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        pass(1000);
        assertTrue(preview.isShowing());
        assertTrue(dialogText(preview), dialogText(preview).contains("雪球"));
        assertTrue(hasShownGif(preview.getWindow().getDecorView()));
        preview.dismiss();
        rows.getChildAt(0).performClick();
        waitUntil("the sending toast", 20000, () -> ShadowToast.showedToast("魔法表情正在发送……"));
        waitUntil("the action at 陈远舟's", 20000,
                () -> chenActions().contains("雪球"));
        // an action kept on the phone that the server has since dropped: its refusal is shown
        ChapterSummary dropped = (ChapterSummary) UserDataStore.getInstance(friends).getMagicActions(0).get(0);
        // The stored copy is edited and written back, so the reopened dialog lists the edited
        // entry first. The test expects sending it to produce the refusal text on the friends
        // screen.
        dropped.setCurrentPage(999);
        dropped.setAuthor("冰雹");
        UserDataStore.getInstance(friends).addOrUpdateMagicAction(dropped);
        panel.findViewById(R.id.magicActionUserListImg).performClick();
        pass(300);
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.actionListView);
        assertTrue(texts(again), texts(again.getChildAt(0)).contains("冰雹"));
        again.getChildAt(0).performClick();
        waitUntil("the refusal", 20000, () -> screenText(friends).contains("该动作不存在"));
    }

    /**
     * asChen throws checked exceptions, which a BooleanSupplier lambda cannot, so they are wrapped
     * in AssertionError.
     */
    private String chenActions() {
        try {
            return asChen("heartBeat").getJSONArray("actionList").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that stops at the first gif view for which isShown is true, meaning the
     * view and all its ancestors are visible.
     */
    private static boolean hasShownGif(View view) {
        if (view instanceof BrasaNixGifView && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasShownGif(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void j45ChatHistoryShowsBothSidesAndDeletes() throws Exception {
        MyFriendsActivity friends = openFriends();
        View row = openPanel(friends);
        row.findViewById(R.id.privateTalkToUserListImg).performClick();
        // The logged-in user sends first and the queue is drained before the second account
        // writes, so the conversation holds one message from each side.
        type("书看完了吗？");
        drainQueue();
        chenWrites(friends, "快了，还剩两章。");
        row.findViewById(R.id.chatHistoryListImg).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        ListView list = chat.findViewById(R.id.listView);
        waitUntil("the conversation", 20000, () -> texts(list).contains("快了，还剩两章。")
                && texts(list).contains("书看完了吗？"));
        // The count before deletion lets the test check that exactly one row went away. Reopening
        // the history afterwards shows whether the deletion lasted beyond the adapter: the reply
        // must be gone while her own message remains.
        int before = list.getAdapter().getCount();
        list.getChildAt(0).findViewById(R.id.removePrivateMsgBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(300);
        assertEquals(before - 1, list.getAdapter().getCount());
        chat.dismiss();
        row.findViewById(R.id.chatHistoryListImg).performClick();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        waitUntil("the conversation again", 20000, () -> texts(again).contains("书看完了吗？"));
        assertFalse(texts(again), texts(again).contains("快了，还剩两章。"));
    }

    @Test
    public void j46InboxDeletesOneAndOutboxClearsAll() throws Exception {
        MyFriendsActivity friends = openFriends();
        // the empty inbox, refreshed, loads again
        shadowOf(friends).clickMenuItem(9);
        MyBrasaNixPrivateMsgsActivity empty = nextScreen(MyBrasaNixPrivateMsgsActivity.class, 20000);
        waitUntil("the empty inbox", 20000, () -> screenText(empty).contains("收件箱里还没有私信"));
        empty.findViewById(R.id.refreshImg).performClick();
        pass(1000);
        assertFalse(screenText(empty).contains("请稍候"));
        openPanel(friends).findViewById(R.id.privateTalkToUserListImg).performClick();
        type("明天见。");
        drainQueue();
        chenWrites(friends, "好的，明天见。");
        shadowOf(friends).clickMenuItem(9);
        MyBrasaNixPrivateMsgsActivity box = nextScreen(MyBrasaNixPrivateMsgsActivity.class, 20000);
        ListView list = box.findViewById(R.id.privateMsgListView);
        waitUntil("the inbox", 20000, () -> texts(list).contains("好的，明天见。"));
        // The first inbox row is deleted through its button and the confirming alert. The same
        // list view then serves the outbox, reached through the right tab.
        list.getChildAt(0).findViewById(R.id.removePrivateMsgBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the empty inbox", 20000, () -> !texts(list).contains("好的，明天见。"));
        box.findViewById(R.id.rightItemText).performClick();
        pass(1000);
        waitUntil("the outbox", 20000, () -> texts(list).contains("明天见。"));
        // Clear-all asks for confirmation through an alert with the outbox title. After
        // confirming, the adapter must hold no rows, and both tabs, reopened, must show their
        // empty texts.
        box.findViewById(R.id.clearMsgBox).performClick();
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清空发件箱", shadowOf(clear).getTitle().toString());
        clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(300);
        assertEquals(0, list.getAdapter().getCount());
        box.findViewById(R.id.leftItemText).performClick();
        pass(1000);
        waitUntil("the inbox, empty", 20000, () -> screenText(box).contains("收件箱里还没有私信"));
        box.findViewById(R.id.rightItemText).performClick();
        pass(1000);
        waitUntil("the outbox, empty", 20000, () -> screenText(box).contains("发件箱里还没有私信"));
    }

    @Test
    public void j47MoodReachesTheServer() throws Exception {
        MyFriendsActivity friends = openFriends();
        shadowOf(friends).clickMenuItem(5);
        // texts() ends each TextView with a newline, so matching the title followed by "\n"
        // requires a TextView whose text ends exactly with that title.
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("发布心情\n"));
        type("雨天读书，心很静。");
        waitUntil("the queued tip", 20000, () -> screenText(friends).contains("已成功进入发送队列!"));
        drainQueue();
        // The mood is read back from the logged-in user's home page on the server, under the news
        // field.
        assertEquals("雨天读书，心很静。", asChen("hisHome", "targetId", "10001").getString("news"));
    }

    @Test
    public void j48StatusWithAPhotoIsUploadedAndPublished() throws Exception {
        MyFriendsActivity friends = openFriends();
        shadowOf(friends).clickMenuItem(10);
        PublishStatusActivity publish = nextScreen(PublishStatusActivity.class, 20000);
        // The image button must start a GET_CONTENT intent for a result. The test writes a 960×720
        // PNG into the cache directory and returns its file Uri, as a picker would.
        publish.findViewById(R.id.localImageBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(publish.getCacheDir(), "bookshop.png");
        Bitmap bitmap = Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        pass(300);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.confirmBtn).getVisibility());
        publish.findViewById(R.id.confirmBtn).performClick();
        // pass runs inside the condition so the looper clock keeps moving while the upload's
        // progress bar is polled.
        waitUntil("the upload", 20000, () -> {
            pass(50);
            return publish.findViewById(R.id.uploadingProgressBar).getVisibility() != View.VISIBLE;
        });
        ((EditText) publish.findViewById(R.id.contentEditText)).setText("书店里拍的。");
        publish.findViewById(R.id.publishBtn).performClick();
        pass(100);
        // Publishing shows the in-queue toast and finishes the screen right away. The queue sends
        // later, when drainQueue() runs it.
        assertEquals(publish.getString(R.string.lib_status_in_queue), ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        drainQueue();
        JSONObject talk = asChen("qs", "page", "1").getJSONArray("list").getJSONObject(0);
        assertEquals("书店里拍的。", talk.getString("content"));
        // The check is on the stored path's .jpg ending, not on the name of the picked PNG file.
        assertTrue(talk.toString(), talk.getString("photoPath").endsWith(".jpg"));
    }

    @Test
    public void j49FeedbackIsSent() {
        // Only the queue's success toast is checked. No server call reads the feedback back.
        MyFriendsActivity friends = openFriends();
        shadowOf(friends).clickMenuItem(1);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("反馈\n"));
        type("希望能加上夜间模式的定时切换。");
        waitUntil("the queued tip", 20000, () -> screenText(friends).contains("已成功进入发送队列!"));
        drainQueue();
    }

    @Test
    public void j50NoticeOpensThePreviewBoxAndItsReplyReachesTheSender() throws Exception {
        MyFriendsActivity friends = openFriends();
        // 陈远舟 recommends an app; the message names the book he read last as where it comes from
        asChen("shareApp", "targetId", "201", "toShare", "10001");
        chenWrites(friends, 1, "林小雨，周末一起去书店吗？", "我带上《听雪剑》。");
        // The preview box opens on the latest text first, and the next button steps back to the
        // earlier one.
        tap(friends.newMsgActionImage);
        pass(1000);
        waitUntil("the preview box", 20000, () -> friends.msgPreviewBox.getVisibility() == View.VISIBLE
                && "我带上《听雪剑》。".contentEquals(friends.msgBodyText.getText()));
        assertEquals("陈远舟", friends.msgTitleText.getText().toString());
        friends.nextMsgButton.performClick();
        pass(100);
        assertEquals("林小雨，周末一起去书店吗？", friends.msgBodyText.getText().toString());
        // The reply goes out from the preview box and must arrive as the first message in the
        // second account's heartbeat.
        friends.privateTalkToMsgBoxImage.performClick();
        assertTrue(dialogText(type("好呀，周六上午见。")).contains("给陈远舟发私信："));
        drainQueue();
        assertEquals("好呀，周六上午见。", asChen("heartBeat").getJSONArray("msgList").getJSONObject(0)
                .getString("content"));
        // the recommendation: "(点击查看)" opens the app, "来自：" the book he read last
        friends.nextMsgButton.performClick();
        pass(100);
        assertTrue(friends.msgBodyText.getText().toString().contains("推荐了《数独小馆》"));
        friends.msgBodyText.performClick();
        assertEquals(201, nextScreen(AppDetailActivity.class, 5000).getIntent().getIntExtra("APP_ID", 0));
        friends.newMsgText.performClick();
        assertEquals(101, nextScreen(BookDetailActivity.class, 5000).getIntent().getIntExtra("APP_ID", 0));
        friends.closeMsgButton.performClick();
        pass(500);
        assertTrue(friends.msgPreviewBox.getVisibility() != View.VISIBLE);
    }

    // ---- the rules the jobs rest on ----

    /** Back on the friends screen, the list comes from the cache under a header that reloads it. */
    @Test
    public void reopenedFriendsListShowsTheCacheUnderARefreshHeader() {
        MyFriendsActivity first = openFriends();
        // The home button leads back to the home screen, and from there the friends button reopens
        // the friends screen, this time from the cache.
        first.findViewById(R.id.homeImg).performClick();
        nextScreen(BrasaNixReaderHomeActivity.class, 20000).findViewById(R.id.friendsTopImg).performClick();
        MyFriendsActivity again = nextScreen(MyFriendsActivity.class, 20000);
        pass(1500);
        ListView list = again.findViewById(R.id.userBundledListView);
        waitUntil("the cached list", 20000, () -> texts(list).contains("上次更新：") && texts(list).contains("陈远舟"));
        // Child 0 is the header row here. Clicking it must remove the header while the user stays
        // listed.
        list.getChildAt(0).performClick();
        waitUntil("the reloaded list", 20000, () -> !texts(list).contains("上次更新：") && texts(list).contains("陈远舟"));
    }

    /** Lists come 10 users a page; the load-more row fetches the next page and appends it. */
    @Test
    public void fansListPagesInTens() throws Exception {
        // Each loop registers a new reader and has it follow 10001, adding eleven fans. The first
        // page's expected count of 11 is ten users plus the load-more row. The count of 12 after
        // the next page fits twelve fans in all, these eleven plus the second account, with no
        // load-more row left.
        for (int i = 0; i < 11; i++) {
            JSONObject reader = call("reg.do", "imei", "reader" + i);
            call("action/addFocus.do", "userId", reader.getString("uid"), "random", reader.getString("random"),
                    "targetId", "10001");
        }
        MyFriendsActivity friends = openFriends();
        tap(friends.findViewById(R.id.fansImg));
        pass(1500);
        ListView list = friends.findViewById(R.id.userBundledListView);
        waitUntil("the first page", 20000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // Selecting position 10 scrolls to the load-more row. pass inside the condition moves the
        // clock forward so the next page's load and append can run.
        list.setSelection(10);
        waitUntil("the second page", 20000, () -> {
            pass(50);
            return list.getAdapter().getCount() == 12;
        });
    }
}
