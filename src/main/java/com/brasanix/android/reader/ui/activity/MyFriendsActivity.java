/*
 * Shows a user list of one of four types, plus a search bar that slides across the screen.
 * listType selects the query: 100 and 101 load bookshelf and book lists, 102 runs a name or
 * comment search with the keyword, and 103 loads bookmarks. MyFriendsTabs is bound to the list
 * type, loadListener and the handler. Loads run on a MyFriendsLoadThread started from onToggle or
 * loadData. fetchUsers runs the query for a type and caches results in ListCache with a timestamp,
 * and dispatchUsers queues messages 1 or 2 to MyFriendsHandler to build or refresh the adapter,
 * plus loading-state messages. The static show and hide helpers switch views between VISIBLE (0)
 * and INVISIBLE (4), and three animation listeners chain the search bar's slide steps.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.UserListAdapter;
import com.brasanix.android.reader.ui.activity.state.ListCache;
import com.brasanix.android.reader.ui.animation.BackInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.tabs.MyFriendsTabs;

import java.util.List;

/**
 * <p/>
 * 好友列表
 */
public class MyFriendsActivity extends BaseActivity implements ToggleCallback {

    //列表
    ListView friendsListView;
    //搜索栏
    RelativeLayout searchBar;
    TextView searchTextBox;
    //控制搜索栏的显示
    boolean searchVisible;
    //搜索按钮
    ImageButton searchButton;
    ImageButton searchButtonFake;
    //搜索条
    ImageView searchBarBody;
    ImageView searchBarFillSpace;
    //导航条按钮 （ 搜索好友 ，邀请好友 ）
    Button inviteFriendsNavBtn;
    Button searchFriendsNavBtn;
    //Handler，Adapter
    Handler handler;
    UserListAdapter friendsAdapter;
    //用户列表
    protected List friends;
    //是否通过名称搜索
    boolean searchByName;
    //关键字
    String keyword;
    /**
     * Starts at 100; it selects the query in fetchUsers and the loading messages in dispatchUsers,
     * and setListType changes it.
     */
    int listType;
    /**
     * Handed to MyFriendsTabs in onCreate as its load callback.
     */
    ToggleCallback loadListener;

    public MyFriendsActivity() {
        listType = 100;
        searchByName = false;
        keyword = "";
        searchVisible = false;
        handler = new MyFriendsHandler(this);
        loadListener = new MyFriendsLoadListener(this);
        scrollListener = new MyFriendsScrollListener(this);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the fill space keeps its room in the layout;
     * slideSearchBarOut calls this before animating.
     */
    final void unregisterBouncePanelReceiver()//隐藏搜索栏填充区
    {
        searchBarFillSpace.setVisibility(4);
    }

    /**
     * Both slide-in animations call this first, so the search button stays hidden while the bar
     * moves.
     */
    final void unregisterNoticeUpdateReceiver()//隐藏搜索按钮
    {
        searchButton.setVisibility(4);
    }

    /**
     * Builds a refresh header row that records the index range i to i1 and the fetch time s.
     */
    static ReaderSettings createPlaceholderItem(int i, int i1, String s) {
        ReaderSettings item = new ReaderSettings();
        item.init();
        item.setRefreshHeader(true);
        item.setMessage(s);
        item.setStartIndex(i);
        item.setEndIndex(i1);
        return item;
    }

    /**
     * Plays slide_in_left for 1000 ms with a BackInterpolator in OUT mode. Because fillAfter is
     * false, the bar returns to its layout position when the animation ends, and
     * MyFriendsSlideInAnimationListener decides what follows.
     */
    static void slideSearchBarIn(MyFriendsActivity activity) {
        activity.unregisterNoticeUpdateReceiver();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        animation.setInterpolator(new BackInterpolator(EaseMode.OUT));
        animation.setDuration(1000L);
        animation.setFillAfter(false);
        animation.setAnimationListener(new MyFriendsSlideInAnimationListener(activity));
        activity.searchBar.startAnimation(animation);
    }

    /**
     * Passes the activity both as context and in the callback position, together with the shared
     * handler, and records the list that later code reads as friends.
     */
    static void initAdapter(MyFriendsActivity activity, Object o) {
        activity.friendsAdapter = new UserListAdapter(activity, activity.friendsListView, (List) o, activity,
                activity.handler);
        activity.friendsListView.setAdapter(activity.friendsAdapter);
        activity.friends = (List) o;
    }

    // 首次加载时建立适配器，之后刷新已有适配器；搜索与书签列表另外控制加载提示
    static void dispatchUsers(MyFriendsActivity activity, List list, boolean z) {
        // The first batch sends message 1 to build the adapter, and every later batch sends
        // message 2 to refresh it.
        if (activity.friendsAdapter == null) {
            Message message = activity.handler.obtainMessage(1, list);
            activity.handler.sendMessage(message);
        } else {
            Message message = activity.handler.obtainMessage(2, list);
            activity.handler.sendMessage(message);
        }
        // Types 100 and 101, or any other non-search type, always send 8. Types 102 and 103 send 7
        // then 6 only when z is true, and send no loading message when it is false.
        if (activity.listType != 102 && activity.listType != 103) {
            activity.handler.sendEmptyMessage(8);
        } else if (z) {
            activity.handler.sendEmptyMessage(7);
            activity.handler.sendEmptyMessage(6);
        }
    }

    static void showSearchBar(MyFriendsActivity activity) {
        activity.searchBar.setVisibility(0);
        activity.searchBarBody.setVisibility(0);
        activity.searchTextBox.setVisibility(0);
        activity.searchButton.setVisibility(0);
        activity.searchButtonFake.setVisibility(0);
        // The bar's click listener gets false here, while onCreate gives the search button's
        // listener true.
        activity.searchBar.setOnClickListener(new FriendsMenuClickListener(activity, false));
    }

    static void refreshAdapter(MyFriendsActivity activity, Object o) {
        activity.friendsAdapter.setUsers((List) o);
        // Replaces the users, then fires both invalidated and changed so the list redraws from the
        // new data.
        activity.friendsAdapter.notifyDataSetInvalidated();
        activity.friendsAdapter.notifyDataSetChanged();
        activity.friends = (List) o;
    }

    /**
     * Hides every search view and both navigation buttons.
     */
    static void hideSearchViews(MyFriendsActivity activity) {
        activity.searchBar.setVisibility(4);
        activity.searchBarBody.setVisibility(4);
        activity.searchTextBox.setVisibility(4);
        activity.searchButton.setVisibility(4);
        activity.searchButtonFake.setVisibility(4);
        activity.searchFriendsNavBtn.setVisibility(4);
        activity.inviteFriendsNavBtn.setVisibility(4);
    }

    /**
     * Runs the same 1000 ms slide_in_left as slideSearchBarIn, but
     * MyFriendsToggleAnimationListener handles the end.
     */
    static void slideSearchBarBack(MyFriendsActivity activity) {
        activity.unregisterNoticeUpdateReceiver();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        animation.setInterpolator(new BackInterpolator(EaseMode.OUT));
        animation.setDuration(1000L);
        animation.setFillAfter(false);
        animation.setAnimationListener(new MyFriendsToggleAnimationListener(activity));
        activity.searchBar.startAnimation(animation);
    }

    static void slideSearchBarOut(MyFriendsActivity activity) {
        if (!activity.searchVisible) {
            activity.unregisterBouncePanelReceiver();
            // The bar moves right by the screen width minus 85; for example, a width of 480 gives
            // a shift from 0 to 395 pixels along x.
            int screenWidth = DeviceInfo.getScreenWidth(activity);
            Animation animation = new TranslateAnimation(0.0F, screenWidth - 85, 0.0F, 0.0F);
            animation.setInterpolator(new BackInterpolator(EaseMode.OUT));
            animation.setFillAfter(false);
            animation.setDuration(1000L);
            animation.setAnimationListener(new MyFriendsSlideOutAnimationListener(activity));
            activity.searchBar.startAnimation(animation);
        }
    }

    static void showNavButtons(MyFriendsActivity activity) {
        activity.searchFriendsNavBtn.setVisibility(0);
        activity.inviteFriendsNavBtn.setVisibility(0);
    }

    static void hideNavButtons(MyFriendsActivity activity) {
        activity.searchFriendsNavBtn.setVisibility(4);
        activity.inviteFriendsNavBtn.setVisibility(4);
    }

    /**
     * Shows the same views as showSearchBar except the real search button, and re-registers the
     * bar's click listener with false.
     */
    static void showSearchBox(MyFriendsActivity activity) {
        activity.searchTextBox.setVisibility(0);
        activity.searchBar.setVisibility(0);
        activity.searchButtonFake.setVisibility(0);
        activity.searchBarBody.setVisibility(0);
        activity.searchBar.setOnClickListener(new FriendsMenuClickListener(activity, false));
    }

    static void showFillSpace(MyFriendsActivity activity) {
        activity.searchBarFillSpace.setVisibility(0);
    }

    static void hideSearchBox(MyFriendsActivity activity) {
        activity.searchTextBox.setVisibility(4);
        activity.searchBar.setVisibility(4);
        activity.searchButtonFake.setVisibility(4);
        activity.searchBarBody.setVisibility(4);
    }

    static void showSearchButton(MyFriendsActivity activity) {
        activity.searchButton.setVisibility(0);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    /**
     * Each type calls a different BookService query for the range. Type 100 adds to the third
     * ListCache list and stamps secondKey, 101 adds to the first list and stamps firstKey, and 103
     * adds to the second list and stamps thirdKey. Type 102 and unknown types are not cached, and
     * unknown types fall back to listBooks.
     */
    public final List fetchUsers(int type, int starIndex, int lastVisibleItem) {
        BookService bs = new UserApiImpl(this);
        // The user id passed to every query comes from UserApiImpl.getCount.
        int userId = bs.getCount();
        List result = null;
        if (type == 100) {
            result = bs.listShelf(this, userId, starIndex, lastVisibleItem);
            ListCache.addToThirdList(result);
            ListCache.secondKey = CachePolicy.currentTime();
        } else if (type == 101) {
            result = bs.listBooks(userId, starIndex, lastVisibleItem);
            ListCache.addToFirstList(result);
            ListCache.firstKey = CachePolicy.currentTime();
        } else if (type == 102) {
            String nameQuery = "";
            String commentQuery = "";
            // For example, searchByName false with keyword "abc" calls listComments with "", "abc"
            // and 2; a name search puts the keyword first and passes 1.
            int byName = searchByName ? 1 : 2;
            if (!searchByName) {
                commentQuery = keyword;
            } else {
                nameQuery = keyword;
            }
            result = bs.listComments(userId, nameQuery, commentQuery, byName, starIndex, lastVisibleItem);
        } else if (type == 103) {
            result = bs.listBookmarks(userId, starIndex, lastVisibleItem);
            ListCache.addToSecondList(result);
            ListCache.thirdKey = CachePolicy.currentTime();
        } else {
            result = bs.listBooks(userId, starIndex, lastVisibleItem);
        }
        return result;
    }

    public final void setListType(int listTypeAll) {
        listType = listTypeAll;
    }

    private AbsListView.OnScrollListener scrollListener;

    /**
     * 在后台线程加载指定范围的用户列表
     * @param startIndex
     * @param lastVisibleItem
     * @param refreshContent
     */
    @Override
    public final void onToggle(final int startIndex, final int lastVisibleItem, final boolean refreshContent) {
        (new MyFriendsLoadThread(this, startIndex, lastVisibleItem)).start();
    }

    @Override
    public final void loadData() {
        // Asks for the range 1 to 10 of the current list type.
        onToggle(1, 10, true);
    }

    @Override
    public final void updateUi() {
        // Hides only the two navigation buttons and leaves the search bar as it is.
        searchFriendsNavBtn.setVisibility(4);
        inviteFriendsNavBtn.setVisibility(4);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.user_list_bundled);
        initMainViews(true);
        friendsListView = (ListView) findViewById(R.id.userBundledListView);//用户Bundle列表
        searchTextBox = (TextView) findViewById(R.id.searchTextBox);//搜索输入框
        searchBar = (RelativeLayout) findViewById(R.id.searchBar);//搜索栏
        searchButton = (ImageButton) findViewById(R.id.searchImageBtn);//搜索按钮
        searchButtonFake = (ImageButton) findViewById(R.id.searchImageBtnFake);
        searchBarBody = (ImageView) findViewById(R.id.searchBarBody);
        searchBarFillSpace = (ImageView) findViewById(R.id.searchBarFillSpace);
        searchFriendsNavBtn = (Button) findViewById(R.id.searchFriendsNavBtn);
        inviteFriendsNavBtn = (Button) findViewById(R.id.inviteFriendsNavBtn);
        // The scroll listener made in the constructor is attached only here, after the list view
        // has been found.
        friendsListView.setOnScrollListener(scrollListener);

        initHomeNav(false);
        initFriendsNav(true);
        initBookmarkNav(false);
        initEventsNav(false);
        initMicroblogNav(false);
        initSettingNav();
        initExitNav();
        initRefreshNav();
        initMyBookshelfNav();
        initContinueReadingNav();

        // Binds the tabs after every view has been looked up, passing the current listType,
        // loadListener and the shared handler.
        new MyFriendsTabs().bind(this, loadListener, this.listType, this.handler);
        (friendsListView).setOnItemClickListener(new ItemClickListener());
        searchFriendsNavBtn.setOnClickListener(new MyFriendsReloadClickListener(this));
        inviteFriendsNavBtn.setOnClickListener(new MyFriendsInviteClickListener(this));
        // The search button's listener gets true, unlike the false the bar's listener gets in
        // showSearchBar and showSearchBox.
        searchButton.setOnClickListener(new FriendsMenuClickListener(this, true));
    }
}
