/*
 * Shows the replies to one microblog thread. onCreate reads the thread id, gets userId from
 * UserApiImpl when it is not positive, wires the list's click, long-click and scroll listeners,
 * queues message 4 and starts ReplyFirstPageLoadThread. Loaded lists go through dispatchReplies,
 * which queues message 1 before any adapter exists and message 2 after that, on
 * ReplyMessageHandler. The static helpers initAdapter, refreshAdapter and showEmptyHint take the
 * activity as a parameter and update its adapter, its replies field or its hint. Scrolling reaches
 * onToggle, which starts a ReplyThreadLoadThread for the requested range. The context menu acts on
 * the reply at selectedPosition.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.FavoriteAction;
import com.brasanix.android.reader.ui.actions.ForwardAction;
import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.actions.ReplyAction;
import com.brasanix.android.reader.ui.actions.SmsShareAction;
import com.brasanix.android.reader.ui.activity.adapter.MicroblogAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.TipAlert;
import com.brasanix.android.reader.ui.widgets.InputDialog;

import java.util.List;

/**
 * <p/>
 * 回复列表
 */
public class MicroblogReplyThreadActivity extends BaseActivity implements ToggleCallback {
    /**
     * Created in the constructor as a ReplyMessageHandler; every adapter message and every action
     * in this screen goes through it.
     */
    Handler handler;
    ListView replyListView;
    /**
     * Holds the same list the adapter shows, so onContextItemSelected can index it; it stays null
     * until the first list has been handled.
     */
    List replies;
    int threadId;
    MicroblogAdapter replyAdapter;
    /**
     * The index into replies that onContextItemSelected reads; it starts at the first reply.
     */
    int selectedPosition = 0;
    /**
     * Starts at 0, so the check in onCreate always fetches it the first time the activity is
     * created.
     */
    int userId;

    public MicroblogReplyThreadActivity() {
        handler = new ReplyMessageHandler(this);
        // The field is declared without an initializer, so this assignment holds until onCreate
        // attaches it to the list view.
        scrollListener = new ReplyScrollPrefetcher(this);
    }

    /**
     * The hint tip is attached to mainFrame and given the activity handler, so it needs
     * initMainViews to have run first.
     */
    static void showEmptyHint(MicroblogReplyThreadActivity activity) {
        new TipAlert(activity, "\u56de\u590d\u5217\u8868\u4e3a\u7a7a\u2026\u2026",
                activity.mainFrame, activity.handler).show();
    }

    /**
     * Passes the activity both as context and in the callback position, together with the shared
     * handler, then records the list so the context menu sees the same items.
     */
    static void initAdapter(MicroblogReplyThreadActivity activity, Object o) {
        activity.replyAdapter = new MicroblogAdapter(activity, activity.replyListView, (List) o, activity,
                activity.handler);
        activity.replyListView.setAdapter(activity.replyAdapter);
        activity.replies = (List) o;
    }

    // 首次加载时建立适配器，之后刷新已有适配器
    static void dispatchReplies(MicroblogReplyThreadActivity activity, List list) {
        // For example, the first batch finds no adapter and sends message 1; every later batch
        // sends message 2 with the new list.
        if (activity.replyAdapter == null) {
            Message message = activity.handler.obtainMessage(1, list);
            activity.handler.sendMessage(message);
        } else {
            Message message = activity.handler.obtainMessage(2, list);
            activity.handler.sendMessage(message);
        }
    }

    static void refreshAdapter(MicroblogReplyThreadActivity activity, Object o) {
        // Replaces the adapter's items, then fires both invalidated and changed so the list view
        // redraws from the new data.
        activity.replyAdapter.setItems((List) o);
        activity.replyAdapter.notifyDataSetInvalidated();
        activity.replyAdapter.notifyDataSetChanged();
        activity.replies = (List) o;
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.microblog_reply_list);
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
        // Without extras, none of the list setup or loading runs, and replyListView stays null.
        if (getIntent().getExtras() != null) {
            // Checking the key first leaves threadId at 0 when the intent has no "id", instead of
            // taking getInt's default.
            if (getIntent().getExtras().get("id") != null)
                threadId = getIntent().getExtras().getInt("id");
            if (userId <= 0) {
                BookService bookService = new UserApiImpl(this);
                userId = bookService.getCount();
            }
            replyListView = (ListView) findViewById(R.id.microblogReplyListView);
            replyListView.setOnItemClickListener(new ItemClickListener());
            replyListView.setOnScrollListener(scrollListener);
            (replyListView).setOnItemLongClickListener(new ReplyItemLongClickListener(this));
            // Message 4 is queued before the loader thread starts, so it is handled ahead of any
            // message that thread sends.
            getHandler().sendEmptyMessage(4);
            new ReplyFirstPageLoadThread(this).start();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuitem) {
        boolean result;
        ReadItem readitem = (ReadItem) this.replies.get(this.selectedPosition);
        // Menu ids 101 to 108 and 0x6d each launch one action on the selected reply; 0x70 is
        // consumed with no action, and any other id goes to the superclass.
        if (menuitem.getItemId() == 101) {
            ReplyAction rAction = new ReplyAction(this, readitem.getCategoryId(), readitem.getPage(),
                    this.handler);
            // The dialog is stored in the inherited dialog field and also handed to the action as
            // its popup.
            this.dialog = new InputDialog(this, "\u5BF9" + readitem.getImageUrl() + "\u56DE\u590D\uff1a", rAction,
                    R.string.dialog_hint_status_follow);
            rAction.setPopup(this.dialog);
            this.dialog.show();
            result = true;
        } else if (menuitem.getItemId() == 102) {
            (new ForwardAction(this, readitem.getCategoryId(), this.handler)).run();
            result = true;
        } else if (menuitem.getItemId() == 103) {
            (new SmsShareAction(this)).onText(readitem.getTitle4());
            result = true;
        } else if (menuitem.getItemId() == 104) {
            BookService bookService = new UserApiImpl(this);
            // UserApiImpl.getCount supplies the first argument to FavoriteAction, the same call
            // that onCreate uses for userId.
            int y = bookService.getCount();
            (new FavoriteAction(y, readitem.getCategoryId(), this.handler, this)).run();
            result = true;
        } else if (menuitem.getItemId() == 105) {
            (new IntentRouterImpl()).route(this, readitem.getType(), 0x69, 0, readitem.getBanner());
            result = true;
        } else if (menuitem.getItemId() == 108) {
            // Falls back to the category when the page is -1; for example, page -1 and category 7
            // route 7, while page 3 routes 3.
            int n = readitem.getPage() == -1 ? readitem.getCategoryId() : readitem.getPage();
            (new IntentRouterImpl()).route(this, n, 0x6c, 0, readitem.getBanner());
            result = true;
        } else if (menuitem.getItemId() == 0x6d) {
            IntentRouterImpl intentrouterimpl = new IntentRouterImpl();
            int b = readitem.getFlag();
            intentrouterimpl.route(this, b, 0x6d, readitem.getTotalCount(), readitem.getBanner());
            result = true;
        } else if (menuitem.getItemId() == 0x70) {
            result = true;
        } else
            result = super.onContextItemSelected(menuitem);
        return result;
    }

    private AbsListView.OnScrollListener scrollListener;

    /*
     在后台线程加载指定范围的回复
     */
    @Override
    public final void onToggle(final int startIndex, final int lastVisibleItem, final boolean refreshContent) {
        (new ReplyThreadLoadThread(this, startIndex, lastVisibleItem)).start();
    }

    /**
     * Does nothing; loading in this screen comes only from onCreate and onToggle.
     */
    @Override
    public final void loadData() {
    }
}
