package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.os.service.UserPublishContentQueue;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.EventBundledActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.MicroblogBundledActivity;
import com.brasanix.android.reader.ui.activity.MicroblogDetailActivity;
import com.brasanix.android.reader.ui.activity.MicroblogReplyThreadActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.CommentUserBundleActivity;
import com.brasanix.android.reader.ui.activity.UserHomeActivity;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J30-J38: the microblog and events screens, driven from home as a logged-in user. */
public class MicroblogJobsTest extends AppTestCase {


    /** Lets time pass on the main looper (animations, delayed posts). */
    static void pass(long ms) {
        // Advances the main looper's clock by ms and runs the messages that fall due in that span;
        // threads other than the main one are not moved on by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A down and an up 50 ms apart at (1, 1), both with down time t, so views that react to
     * touches rather than to performClick see a whole tap.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Each poll first gives the main looper 100 ms, so posted callbacks get to fill the adapter; a
     * null adapter counts as not ready.
     */
    static void waitForRows(ListView list) {
        waitUntil("rows", 20000, () -> {
            pass(100);
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
    }

    /** From the app's home without a session: the gated microblog button leads to the login screen. */
    static BrasaNixReaderHomeActivity homeLoggedIn(String account) {
        // Without a session this button opens LoginRegActivity instead of the microblog; logIn
        // hands back the home screen of the logged-in account.
        BrasaNixReaderHomeActivity home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        home.findViewById(R.id.microblogTopImg).performClick();
        return logIn(nextScreen(LoginRegActivity.class, 20000), account);
    }

    static MicroblogBundledActivity openMicroblog(BrasaNixReaderHomeActivity home) {
        // With a session the same button opens the microblog screen. The method returns only once
        // the list has a row, so callers can look up rows straight away.
        home.findViewById(R.id.microblogTopImg).performClick();
        MicroblogBundledActivity blog = nextScreen(MicroblogBundledActivity.class, 20000);
        waitForRows(blog.findViewById(R.id.microblogBundledListView));
        return blog;
    }

    /** Long-presses a row and picks an entry of the context menu the app builds for it. */
    static void longPressAndChoose(ListView list, int position, String entry) {
        // Lays out the children; getChildAt below takes a child index, so position has to be one
        // of the laid-out rows.
        shadowOf(list).populateItems();
        // Calls the listener directly instead of sending a touch gesture, with the position passed
        // as the id too.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        // Runs the posted work so the context menu is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry whose label starts with entry is clicked, so a label that is a prefix of
        // a later label picks the earlier entry.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (menu.getListView().getAdapter().getItem(i).toString().startsWith(entry)) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Runs the publish queue service the app started, as the system would, until the queue is empty. */
    static void runPublishQueue() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Drains the recorded started services up to the queue's. Services started before it are
        // consumed and no later lookup sees them.
        while ((started = shadowOf(app).getNextStartedService()) != null
                && !started.getComponent().getClassName().equals(UserPublishContentQueue.class.getName())) {
        }
        assertTrue("the publish queue was started", started != null);
        // Robolectric only records startService, so the service is created and started here, with
        // flags 0 and start id 1.
        Robolectric.buildService(UserPublishContentQueue.class, started).create().startCommand(0, 1);
        // Sent means the local queue in UserDataStore is empty again.
        waitUntil("the queue is sent", 20000, () -> UserDataStore.getInstance(app).getQueuedStatuses().isEmpty());
    }

    static boolean hasRow(ListView list, String text) {
        // rowOf's AssertionError is the not-found signal, so rowOf has to keep throwing that type.
        try {
            rowOf(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The row of the list whose post has the given text. */
    static int rowOf(ListView list, String text) {
        // Walks adapter positions, not laid-out children, so rows off screen count too. Items that
        // aren't ReadItem are skipped, and the first exact match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ReadItem && text.equals(((ReadItem) item).getTitle4())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static MicroblogDetailActivity openDetail(MicroblogBundledActivity blog, String text) {
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        shadowOf(list).populateItems();
        int row = rowOf(list, text);
        // row is an adapter position used as a child index, which lines up only while the list
        // shows from its first row.
        list.performItemClick(list.getChildAt(row), row, row);
        return nextScreen(MicroblogDetailActivity.class, 5000);
    }

    /**
     * Rows are matched by exact equality with getTitle4, so these must equal the seeded posts
     * character for character, full-width punctuation included.
     */
    static final String CHEN_POST = "推荐《听雪剑》，断桥比剑那一章写得真好。";
    static final String LIN_REPLY = "同推荐！沈听雪过断桥那一招太漂亮了。";
    static final String LIN_POST = "下雨天，适合泡一壶茶读书。";

    @Test
    public void j30FeedsFriendsMineAndHall() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        String friends = screenText(blog);
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        // The friends feed holds the user's own post as well as the other account's post.
        assertTrue(friends, friends.contains("好友言论") && hasRow(list, LIN_POST) && hasRow(list, CHEN_POST));
        tap(blog.findViewById(R.id.myStatusContainer));
        // The heading is checked together with the rows so the wait can't pass on the previous
        // tab's rows still in the adapter. My talks must drop the other account's post.
        waitUntil("my talks", 30000, () -> { pass(100); return screenText(blog).contains("我的言论") && hasRow(list, LIN_POST) && !hasRow(list, CHEN_POST); });
        tap(blog.findViewById(R.id.statusHallContainer));
        waitUntil("the hall", 30000, () -> { pass(100); return screenText(blog).contains("言论大厅") && hasRow(list, CHEN_POST); });
    }

    @Test
    public void j31LongPressMenuLeadsToTheReplyHistory() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        longPressAndChoose(list, rowOf(list, LIN_REPLY), "历史回复记录");
        MicroblogReplyThreadActivity thread = nextScreen(MicroblogReplyThreadActivity.class, 5000);
        waitForRows(thread.findViewById(R.id.microblogReplyListView));
        assertTrue(screenText(thread), screenText(thread).contains(LIN_REPLY));
    }

    @Test
    public void j32DetailShowsThePostWithItsQuoteAndLeadsToTheAuthor() {
        MicroblogDetailActivity detail = openDetail(openMicroblog(homeLoggedIn("linxiaoyu")), LIN_REPLY);
        pass(100);
        String shown = screenText(detail);
        // The reply's detail shows the author's name, the reply itself and the post it quotes.
        assertTrue(shown, shown.contains("林小雨") && shown.contains(LIN_REPLY) && shown.contains(CHEN_POST));
        detail.findViewById(R.id.userInfoBar).performClick();
        // Only the recorded intent is checked; the user's home screen is never built.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j33ReplyThreadListsRepliesOrSaysItIsEmpty() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        MicroblogDetailActivity detail = openDetail(blog, CHEN_POST);
        detail.findViewById(R.id.replyListContainer).performClick();
        MicroblogReplyThreadActivity thread = nextScreen(MicroblogReplyThreadActivity.class, 5000);
        waitForRows(thread.findViewById(R.id.microblogReplyListView));
        assertTrue(screenText(thread), screenText(thread).contains(LIN_REPLY));
        // A second detail opened from the same feed. A post without replies gets the empty hint
        // instead of rows.
        openDetail(blog, LIN_POST).findViewById(R.id.replyListContainer).performClick();
        MicroblogReplyThreadActivity empty = nextScreen(MicroblogReplyThreadActivity.class, 5000);
        waitUntil("the empty hint", 20000, () -> { pass(100); return screenText(empty).contains("回复列表为空……"); });
    }

    @Test
    public void j34ReplyGoesThroughTheQueueToTheOtherUser() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        longPressAndChoose(list, rowOf(list, CHEN_POST), "回复");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.contentDialogText)).setText("同感，我也喜欢这一章。");
        input.findViewById(R.id.dialogYesButton).performClick();
        // At this point the reply is only in the local queue.
        waitUntil("queued", 20000, () -> screenText(blog).contains("已成功进入发送队列!"));
        // Has to run before switching accounts, or the second account finds no reply.
        runPublishQueue();
        // A fresh login screen, logged in as the second account; logIn returns its home.
        BrasaNixReaderHomeActivity home = logIn(Robolectric.buildActivity(LoginRegActivity.class).setup().get(), "chenyuanzhou");
        MicroblogBundledActivity other = openMicroblog(home);
        tap(other.findViewById(R.id.atMeContainer));
        waitUntil("the reply", 30000, () -> { pass(100); return screenText(other).contains("同感，我也喜欢这一章。"); });
        assertTrue(screenText(other), screenText(other).contains("林小雨回复我"));
    }

    @Test
    public void j35ForwardFromTheDetailShowsInMyTalks() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        MicroblogDetailActivity detail = openDetail(blog, CHEN_POST);
        detail.findViewById(R.id.forwardContainer).performClick();
        waitUntil("forwarded", 20000, () -> { pass(100); return screenText(detail).contains("转发成功!"); });
        tap(blog.findViewById(R.id.myStatusContainer));
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        waitUntil("my forward", 30000, () -> {
            pass(100);
            // The heading is rechecked on every step, so rows of the previous tab are never taken
            // for my talks. Every row there is cast to ReadItem.
            for (int i = 0; screenText(blog).contains("我的言论") && i < list.getAdapter().getCount(); i++) {
                ReadItem row = (ReadItem) list.getAdapter().getItem(i);
                if (row.getOrder() == 3 && row.getParent() != null && CHEN_POST.equals(row.getParent().getTitle4())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void j36SmsShareOpensTheComposerWithTheText() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        longPressAndChoose(list, rowOf(list, CHEN_POST), "短信分享");
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // No recipient: the composer opens with an empty number and the body filled in.
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The body carries the post and the sender's account id.
        assertTrue(body, body.contains(CHEN_POST) && body.contains("ID是linxiaoyu"));
    }

    @Test
    public void j37FavouriteThenUnfavourite() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        MicroblogDetailActivity detail = openDetail(blog, CHEN_POST);
        detail.findViewById(R.id.addFavoriteContainer).performClick();
        waitUntil("added", 20000, () -> { pass(100); return screenText(detail).contains("收藏成功"); });
        // A favourites list opens the detail with the mark's id (the post's id).
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        // The copy keeps the detail's extras and adds markId, taken from the CHEN_POST row's
        // getCategoryId.
        Intent marked = new Intent(detail.getIntent()).putExtra("markId", ((ReadItem) list.getAdapter().getItem(rowOf(list, CHEN_POST))).getCategoryId());
        MicroblogDetailActivity favourite = Robolectric.buildActivity(MicroblogDetailActivity.class, marked).setup().get();
        // Opened with a markId, the detail offers removal instead of adding.
        assertTrue(screenText(favourite), screenText(favourite).contains("取消收藏"));
        favourite.findViewById(R.id.addFavoriteContainer).performClick();
        waitUntil("removed", 20000, () -> { pass(100); return screenText(favourite).contains("已取消收藏"); });
        assertEquals("收藏", ((TextView) favourite.findViewById(R.id.addFavoriteText)).getText().toString());
    }

    @Test
    public void j38EventsHallAndFriendsLeadToTheBook() {
        BrasaNixReaderHomeActivity home = homeLoggedIn("linxiaoyu");
        home.findViewById(R.id.eventsTopImg).performClick();
        EventBundledActivity events = nextScreen(EventBundledActivity.class, 20000);
        ListView list = events.findViewById(R.id.eventBundledListView);
        waitForRows(list);
        String hall = screenText(events);
        assertTrue(hall, hall.contains("活动大厅") && hall.contains("我评论了青石巷的雨") && hall.contains("陈远舟正在阅读青石巷的雨"));
        tap(events.findViewById(R.id.friendsEventContainer));
        waitUntil("friends events", 30000, () -> { pass(100); return screenText(events).contains("好友活动") && list.getAdapter().getCount() > 0; });
        longPressAndChoose(list, 0, "查看应用");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // 101 is the book id the reading tests use for 青石巷的雨.
        assertEquals(101, next.getIntExtra("APP_ID", 0));
    }

    @Test
    public void j19CommentsAndReadersFromTheBookDetail() {
        BrasaNixReaderHomeActivity home = homeLoggedIn("linxiaoyu");
        waitUntil("the store", 30000, () -> screenText(home).contains("最热"));
        GridView grid = home.findViewById(R.id.bookStoreGridView);
        // Every tile whose text contains 最热 is tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (screenTextOf(grid.getChildAt(i)).contains("最热")) {
                tap(grid.getChildAt(i));
            }
        }
        // Lets the tile's animation run out before the next screen is looked for.
        pass(500);
        BookListActivity books = nextScreen(BookListActivity.class, 5000);
        ListView bookList = books.findViewById(R.id.genericListView);
        waitForRows(bookList);
        shadowOf(bookList).populateItems();
        for (int i = 0; i < bookList.getChildCount(); i++) {
            if (screenTextOf(bookList.getChildAt(i)).contains("青石巷的雨")) {
                bookList.getChildAt(i).performClick();
            }
        }
        BookDetailActivity detail = nextScreen(BookDetailActivity.class, 5000);
        waitUntil("the detail", 30000, () -> { pass(100); return detail.findViewById(R.id.userCommentsBtn).isShown(); });
        detail.findViewById(R.id.userCommentsBtn).performClick();
        CommentUserBundleActivity comments = nextScreen(CommentUserBundleActivity.class, 5000);
        ListView list = comments.findViewById(R.id.commentUserListView);
        waitForRows(list);
        assertTrue(screenText(comments), screenText(comments).contains("茶馆重新开张那一段，看得我眼眶一热。"));
        comments.findViewById(R.id.userReadingText).performClick();
        waitUntil("the readers", 30000, () -> { pass(100); return screenText(comments).contains("谁在读") && screenText(comments).contains("陈远舟"); });
        comments.findViewById(R.id.userCommentsText).performClick();
        waitUntil("the comments again", 30000, () -> { pass(100); return screenText(comments).contains("茶馆重新开张"); });
        comments.findViewById(R.id.writeCommentBtn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.contentDialogText)).setText("雨夜读完，意犹未尽。");
        input.findViewById(R.id.dialogYesButton).performClick();
        waitUntil("commented", 20000, () -> { pass(100); return screenText(comments).contains("评论成功!"); });
        // The new comment is shown at the top before the queue has sent it.
        assertEquals("雨夜读完，意犹未尽。", ((ReadItem) list.getAdapter().getItem(0)).getTitle4());
        runPublishQueue();
        // Reloading the tab reads the comments back from the server.
        comments.findViewById(R.id.userCommentsContainer).performClick();
        // After the send the server's list holds two comments, the new one first.
        waitUntil("the comment from the server", 30000, () -> { pass(100); return screenText(comments).contains("林小雨")
                && list.getAdapter().getCount() == 2 && "雨夜读完，意犹未尽。".equals(((ReadItem) list.getAdapter().getItem(0)).getTitle4()); });
    }

    @Test
    public void replyDialogHoldsTo140Characters() {
        MicroblogBundledActivity blog = openMicroblog(homeLoggedIn("linxiaoyu"));
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        longPressAndChoose(list, rowOf(list, CHEN_POST), "回复");
        Dialog input = ShadowDialog.getLatestDialog();
        TextView limit = input.findViewById(R.id.wordsUpperLimit);
        assertEquals("140字", limit.getText().toString());
        EditText text = input.findViewById(R.id.contentDialogText);
        // Builds n copies of 好 from n NUL chars. 好 is a single UTF-16 unit, so the length is n.
        text.setText(new String(new char[141]).replace('\0', '好'));
        // The counter shows 140 minus the length: 141 characters leave -1.
        assertEquals("-1字", limit.getText().toString());
        input.findViewById(R.id.dialogYesButton).performClick();
        pass(500);
        // An over-limit send swaps the counter for a warning and queues nothing.
        assertEquals("请控制输入在140字之内", limit.getText().toString());
        assertTrue(UserDataStore.getInstance(blog).getQueuedStatuses().isEmpty());
        text.setText(new String(new char[140]).replace('\0', '好'));
        assertEquals("0字", limit.getText().toString());
        input.findViewById(R.id.dialogYesButton).performClick();
        waitUntil("queued", 20000, () -> screenText(blog).contains("已成功进入发送队列!"));
        // Exactly 140 characters is accepted and queued whole.
        assertEquals(140, ((ReadItem) UserDataStore.getInstance(blog).getQueuedStatuses().get(0)).getTitle4().length());
    }

    @Test
    public void hallPagesInTenAtATimeWhenScrolledToTheEnd() throws Exception {
        BrasaNixReaderHomeActivity home = homeLoggedIn("linxiaoyu");
        for (int i = 1; i <= 11; i++) {
            // Eleven new posts, numbered 1 to 11, each answered with rs_succ.
            assertEquals("rs_succ", new SnsTalkService(home).fetchNote(10001, "第" + i + "条", 0, ""));
        }
        MicroblogBundledActivity blog = openMicroblog(home);
        ListView list = blog.findViewById(R.id.microblogBundledListView);
        tap(blog.findViewById(R.id.statusHallContainer));
        waitUntil("the hall's first page", 30000, () -> { pass(100); return hasRow(list, "第11条"); });
        // The first page holds ten posts newest first, 第11条 at 0 down to 第2条 at 9, plus a
        // load-more row at 10.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(((ReadItem) list.getAdapter().getItem(10)).isLoadMore());
        assertEquals(rowOf(list, "第2条"), 9);
        // Scrolling to the end shows the "more" row once, which asks for the next page.
        list.getAdapter().getView(10, null, list);
        waitUntil("the second page", 30000, () -> { pass(100); return hasRow(list, LIN_POST); });
        // The next page takes the load-more row's place: 第1条 lands at 10 and CHEN_POST ends the
        // list at 13, 14 rows in all.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals(10, rowOf(list, "第1条"));
        assertEquals(13, rowOf(list, CHEN_POST));
    }

    /**
     * Walks every descendant, shown or not; each TextView, EditText included, adds its text and a
     * newline.
     */
    static String screenTextOf(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            s.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(screenTextOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
