/*
 * Base class for the reader's screens. It wires a shared navigation bar and a message panel from
 * views that the subclass's layout must contain, starts and stops the app's background services,
 * and builds the options menu. Subclasses supply loadData and getHandler, and most UI work here is
 * posted to that handler, so getHandler must return a live Handler before any helper runs. onStart
 * registers four broadcast receivers and onStop unregisters them. A static exit flag in
 * ActivityState makes each activity that reaches onStart close itself. initMainViews must run
 * before the notice and preview box methods, because they use the views it looks up.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.os.service.CheckProductUpdateService;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.os.service.HeartBeatOSService;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.os.service.SyncBookInfoService;
import com.brasanix.android.reader.os.service.UserPublishContentQueue;
import com.brasanix.android.reader.os.service.receiver.BouncePanelServerNotificationReceiver;
import com.brasanix.android.reader.os.service.receiver.NoticeAppFinishDownloadReceiver;
import com.brasanix.android.reader.os.service.receiver.NoticeUpdateAppReceiver;
import com.brasanix.android.reader.os.service.receiver.PublishCallBackReceiver;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.BookshelfAddAction;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.activity.state.ActivityState;
import com.brasanix.android.reader.ui.animation.BackInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;
import com.brasanix.android.reader.ui.image.CoverLoader;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.settings.DownloadHelper;
import com.brasanix.android.reader.ui.widgets.DeclarationDialog;
import com.brasanix.android.reader.ui.widgets.InputDialog;
import com.brasanix.android.reader.ui.widgets.BrasaNixGifView;
import com.brasanix.android.reader.ui.widgets.SearchDialog;

import java.util.List;

/**
 * Abstract because each screen must give its own data loading and its own Handler; every other
 * member has a working default.
 */
public abstract class BaseActivity extends Activity {

    /**
     * The nav-bar views below are looked up by the init*Nav methods and stay null until the
     * matching method has run on the current layout.
     */
    private   ImageView homeImage;
    private   ImageView myBookshelfImage;
    private   ImageView continueReadingImage;
    protected ImageView exitImage;
    protected ImageView bookmarkTopImage;
    protected ImageView friendsTopImage;
    protected ImageView microblogTopImage;
    private   ImageView settingImage;
    private   ImageView refreshImage;
    private   ImageView searchBookImage;
    protected ImageView msgBoxBgLeft;
    protected ImageView eventsTopImage;
    protected RelativeLayout exitContainer;
    protected RelativeLayout bookmarkTopContainer;
    protected RelativeLayout friendsTopContainer;
    protected RelativeLayout microblogTopContainer;
    protected RelativeLayout eventsTopContainer;
    protected RelativeLayout extraNavContainer;
    /**
     * The message panel views from here on are filled only by initMainViews. They are public so
     * the listener and runnable classes that receive this activity can reach them.
     */
    public   RelativeLayout noticeMsgBox;
    public   ImageView msgFrame;
    public   RelativeLayout msgPreviewBox;
    public   RelativeLayout fillSpaceBox;
    public   RelativeLayout functionBtnBox;
    public   RelativeLayout msgBodyContainer;
    public   RelativeLayout msgUserPhotoBox;
    public   RelativeLayout closeMsgBox;
    public   RelativeLayout nextMsgInBox;
    public   RelativeLayout previousMsgInBox;
    private   RelativeLayout settingContainer;
    private   RelativeLayout homeContainer;
    private   RelativeLayout myBookshelfContainer;
    private   RelativeLayout continueReadingContainer;
    private   RelativeLayout refreshContainer;
    private   RelativeLayout searchBookContainer;
    /**
     * The four receivers are created lazily in onStart and reused across starts. A null value
     * means the receiver is not registered, which is what the exit path in onStart leaves behind.
     */
    private BouncePanelServerNotificationReceiver bouncePanelReceiver;
    private PublishCallBackReceiver publishCallBackReceiver;
    private NoticeUpdateAppReceiver noticeUpdateAppReceiver;
    private NoticeAppFinishDownloadReceiver noticeAppFinishDownloadReceiver;
    /**
     * Raw list replaced by showPreviewBox whenever it loads; it is never cleared here, so a reload
     * with loading skipped keeps the previous list.
     */
    public   List                    messageList;
    public   ImageView line1MsgBoxImage;
    public   ImageView msgUserPhoto;
    public   ImageView msgBoxBgRight;
    public   ImageView privateTalkToMsgBoxImage;
    public   ImageView touchHimMsgBoxImage;
    public   ImageView magicActionMsgBoxImage;
    public   ImageView chatHistoryMsgBoxImage;
    public   ImageButton closeMsgButton;
    public   ImageButton nextMsgButton;
    public   ImageButton previousMsgButton;
    public   TextView  msgTitleText;
    public   TextView  msgTimeText;
    public   TextView  msgBodyText;
    public   TextView  privateTalkToMsgBoxText;
    public   TextView  touchHimMsgBoxText;
    public   TextView  magicActionMsgBoxText;
    public   TextView  newMsgActionText;
    public   TextView  exitText;
    public   TextView  chatHistoryMsgBoxText;
    public   TextView  newMsgText;
    public   ImageView newMsgActionImage;
    /**
     * Reset to 0 and null on every showPreviewBox call, so each opening of the preview box starts
     * from the first message.
     */
    public   int       messageIndex = 0;
    public   ReadItem  currentMessage = null;
    public   boolean   msgBoxVisible = false;
    /**
     * Static and shared by every screen; each onStart sets it back to false.
     */
    public static boolean exiting = false;
    /**
     * Paging state for subclasses, starting at page 1 with 18 items per page; both can be replaced
     * through the setters below.
     */
    protected int currentPage = 1;
    protected int pageSize = 18;
    public   FrameLayout mainFrame;
    public   BrasaNixGifView bounceGifView;
    /**
     * Holds the most recent InputDialog opened from the options menu, so only the last one stays
     * reachable through this field.
     */
    protected InputDialog dialog;
    /**
     * One touch listener and one click listener per activity, attached by initMainViews to the
     * notice box and to its two action views.
     */
    private   View.OnTouchListener msgTouchListener = new TagBackgroundTouchListener(this);
    private   View.OnClickListener msgClickListener = new ToolbarClickListener(this);
    
    public abstract void loadData();
    /**
     * Empty hooks that subclasses override as needed; onAfterSync is synchronized, so overrides
     * called from several threads run one at a time per activity.
     */
    public void onPrepare() {};
    public synchronized void onAfterSync() {};
    public void onSetup() {};
    /**
     * Hook for adapters that redraw rows of this screen; screens with nothing to refresh keep it
     * empty.
     */
    public void refreshViews() {};
    /**
     * Must not return null: nearly every helper posts to it, and every PressTouchListener created
     * in the nav setup is given it.
     */
    public abstract Handler getHandler();
    /**
     * Only posts the work, so it may be called from any thread; the runnable runs later on the
     * handler's thread.
     */
    public void updateUi() {
        getHandler().post(new ShowLoadingRunnable(this));
    };
    
    public void onPageChanged(final int page) {};
    
    /**
     * Delays the runnable by 100 ms and passes value through to it unchanged.
     */
    public final void postDelayedAction(final int value) {
        getHandler().postDelayed(new ShowMessageRunnable(this, value), (100L));
    }
    
    /**
     * Resets the message cursor, optionally reloads the message list, then slides the preview box
     * in. The list is fetched on the calling thread with the count from UserApiImpl, so a call
     * with ignoreLoading false blocks until that fetch returns. The animation is started directly
     * rather than posted, so this must run on the UI thread.
     */
    public final void showPreviewBox(final boolean ignoreLoading) {
        this.messageIndex = 0;
        this.currentMessage = null;
        if (!ignoreLoading) {
            final BookService getCount = new UserApiImpl(this);
            this.messageList = new SnsTalkService(this).listFavorites(this, getCount.getCount());
        }
        // Posted rather than run inline, so the buttons update after this method returns while the
        // slide-in animation runs.
        getHandler().post(new ShowAllButtonsRunnable(this));
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.msg_preview_box_slide_in_right);
        // The back easing lets the box overshoot slightly and settle. Fill-after is off, so the
        // view ends at its own layout position; the listener handles the end of the slide.
        loadAnimation.setInterpolator(new BackInterpolator(EaseMode.OUT));
        loadAnimation.setFillAfter(false);
        loadAnimation.setAnimationListener(new StartAnimationListener(this));
        this.msgPreviewBox.startAnimation(loadAnimation);
    }
    
    public final void refreshNotices() {
        getHandler().post(new HideAllButtonsRunnable(this));
    }
    
    public final void reloadMessages() {
        this.getHandler().post(new BindDetailRunnable(this));
    }
    
    /**
     * Runs on the calling thread. It finds the first item for the current count and loads its
     * cover through a CoverLoader bound to this activity's handler. A BookshelfAddAction built for
     * that same item is passed as the callback.
     */
    public final void loadUserInfo() {
    	BookService getCount = new UserApiImpl(this);
        ActionRepositoryImpl bookItem = new ActionRepositoryImpl(this);
        ChapterSummary itm = bookItem.findFirstItem(this, getCount.getCount());
        CoverLoader narrowCountContainer = new CoverLoader(this, getHandler());
        narrowCountContainer.loadCover(itm, new BookshelfAddAction(itm, this));
    }
    
    public final void refreshContent() {
        getHandler().post(new HideLoadingRunnable(this));
    }
    
    /**
     * Both setters only store the value; nothing reloads until a subclass reads it again.
     */
    public final void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }
    
    public final void setPageSize(final int actionType) {
        this.pageSize = actionType;
    }
    
    /**
     * Starts a new thread on every call. Two quick calls run two fetches side by side, with no
     * ordering between them.
     */
    public final void showMessage(final String bookItem, final int n) {
        new DataFetchThread(this, n, bookItem).start();
    }
    
    /**
     * The tag check makes this a no-op while the box is tagged as shown. initMainViews tags it
     * hidden, so the first call after setup always animates. INOUT easing eases both the start and
     * the end of the slide-in.
     */
    public final void showNoticeBox() {
        if (!"NOTIFICATION_BOX_IS_SHOWN".equals(this.noticeMsgBox.getTag())) {
            getHandler().post(new ShowNotificationRunnable(this));
            final Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.msg_notification_box_slide_in_right);
            loadAnimation.setInterpolator(new BackInterpolator(EaseMode.INOUT));
            loadAnimation.setFillAfter(false);
            this.noticeMsgBox.startAnimation(loadAnimation);
        }
    }
    
    /**
     * Slides the preview box fully off to the left in 200 ms at constant speed. On a
     * 480-pixel-wide screen it moves from x=0 to x=-480. The status bar runnable is posted first;
     * the listener acts once the slide ends.
     */
    public final void hidePreviewBox() {
        this.getHandler().post(new HideStatusBarRunnable(this));
        final int screenWidth = DeviceInfo.getScreenWidth(this);
        final Animation translateAnimation = new TranslateAnimation(0.0f, -screenWidth, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(200L);
        translateAnimation.setAnimationListener(new ActivityAnimationListener(this));
        this.msgPreviewBox.startAnimation(translateAnimation);
    }
    
    /**
     * Skipped when the box is already tagged hidden. The slide stops 100 pixels short of a full
     * screen width: on a 480-pixel screen it moves to x=-380 over one second with overshoot
     * easing. AnimationEndListener then leads to onAnimationFinished.
     */
    public final void hideNoticeBox() {
        if (!"NOTIFICATION_BOX_IS_HIDDEN".equals(this.noticeMsgBox.getTag())) {
            final int screenWidth = DeviceInfo.getScreenWidth(this);
            final Animation translateAnimation = new TranslateAnimation(0.0f, -screenWidth + 100, 0.0f, 0.0f);
            translateAnimation.setInterpolator(new BackInterpolator(EaseMode.OUT));
            translateAnimation.setFillAfter(false);
            translateAnimation.setDuration(1000L);
            translateAnimation.setAnimationListener(new AnimationEndListener(this));
            this.noticeMsgBox.startAnimation(translateAnimation);
        }
    }
    
    /**
     * Each start* method sends one explicit intent. Starting a service that is already running
     * delivers the intent again rather than creating a second instance.
     */
    public final void startDownloadMonitor() {
        final Intent intent = new Intent(this, DownloadMonitorService.class);
        this.startService(intent);
    }
    
    public final void startUserPublishQueue() {
        final Intent intent = new Intent(this, UserPublishContentQueue.class);
        this.startService(intent);
    }
    
    public final void startHeartBeatService() {
        final Intent intent = new Intent(this, HeartBeatOSService.class);
        this.startService(intent);
    }
    
    public final void startMsgActionNotification() {
        final Intent intent = new Intent(this, MsgActionNotificationService.class);
        this.startService(intent);
    }
    
    public final void startCheckProductUpdate() {
        final Intent intent = new Intent(this, CheckProductUpdateService.class);
        this.startService(intent);
    }
    
    public final void startSyncBookInfo() {
        final Intent intent = new Intent(this, SyncBookInfoService.class);
        this.startService(intent);
    }
    
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the callers check the field for null first.
     */
    private void unregisterNoticeUpdateReceiver() {
        this.unregisterReceiver(this.noticeUpdateAppReceiver);
    }
    
    private void unregisterNoticeAppFinishReceiver() {
        this.unregisterReceiver(this.noticeAppFinishDownloadReceiver);
    }
    
    private void unregisterBouncePanelReceiver() {
        this.unregisterReceiver(this.bouncePanelReceiver);
    }
    
    /**
     * Paired with startHeartBeatService. It is called from exitApp and from the exit path in
     * onStart.
     */
    private void stopHeartBeatService() {
        this.stopService(new Intent(this, HeartBeatOSService.class));
    }
    
    /**
     * Package-level static entry points let callbacks that hold only a BaseActivity reference post
     * work to its handler.
     */
    static void postUpdate(final BaseActivity activity) {
        activity.getHandler().post(new BindDetailRunnable(activity));
    }
    
    /**
     * Forwards value unchanged to the runnable, which runs later on the handler's thread.
     */
    static void postUpdateWithValue(final BaseActivity activity, final int value) {
        activity.getHandler().post(new SetViewsVisibilityRunnable(activity, value));
    }
    
    /**
     * Runs when the notice box has slid out: the box is then hidden and tagged as hidden.
     */
    static void onAnimationFinished(final BaseActivity activity) {
        activity.getHandler().post(new HideNotificationRunnable(activity));
    }
    
    /**
     * The microblog screens use the nav bar as their title bar. The set*Visible flags say which
     * of its buttons show; each init*Button wires its button and applies the flag, so the flags
     * must be set first.
     */
    private boolean backButtonVisible = true;
    /**
     * All flags default to true, so a screen that never calls a setter shows every title-bar
     * button it initialises.
     */
    private boolean homeButtonVisible = true;
    private boolean searchButtonVisible = true;
    private boolean menuButtonVisible = true;
    private boolean refreshButtonVisible = true;
    
    /**
     * Only true does anything: it runs initMainViews with the background set. False leaves the
     * views untouched.
     */
    public final void setTitleBarVisible(final boolean visible) {
        if (visible) {
            this.initMainViews(true);
        }
    }
    
    /**
     * The setters only store the flag. It takes effect at the next call to the matching
     * init*Button, so call them before that method.
     */
    public final void setBackButtonVisible(final boolean visible) {
        this.backButtonVisible = visible;
    }
    
    public final void setHomeButtonVisible(final boolean visible) {
        this.homeButtonVisible = visible;
    }
    
    public final void setSearchButtonVisible(final boolean visible) {
        this.searchButtonVisible = visible;
    }
    
    public final void setMenuButtonVisible(final boolean visible) {
        this.menuButtonVisible = visible;
    }
    
    public final void setRefreshButtonVisible(final boolean visible) {
        this.refreshButtonVisible = visible;
    }
    
    /**
     * The back button is the exit button of the nav bar.
     */
    public final void initBackButton() {
        this.initExitNav();
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
        // title-bar buttons do not shift when it is hidden.
        this.exitContainer.setVisibility(this.backButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public final void initHomeButton() {
        // Passes false, so the home icon starts in its normal drawable rather than the highlighted
        // one.
        this.initHomeNav(false);
        this.homeContainer.setVisibility(this.homeButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public final void initSearchButton() {
        this.initSearchBookNav();
        this.searchBookContainer.setVisibility(this.searchButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public final void initMenuButton() {
        this.initSettingNav();
        this.settingContainer.setVisibility(this.menuButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public final void initRefreshButton() {
        this.initRefreshNav();
        this.refreshContainer.setVisibility(this.refreshButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * selected shows the highlighted drawable at once. Two PressTouchListeners, on the image and
     * on its container, both drive the same image, so a touch on the container's padding also
     * swaps the icon between normal and pressed. findViewById returns null when the layout lacks
     * an id, and the next call on it then throws.
     */
    protected final void initHomeNav(final boolean selected) {
        this.homeImage = (ImageView)this.findViewById(R.id.homeImg);
        this.homeContainer = (RelativeLayout)this.findViewById(R.id.homeContainer);
        this.homeImage.setOnClickListener(new HomeNavClickListener(this));
        if (selected) {
            this.homeImage.setBackgroundResource(R.drawable.reader_nav5_h);
        }
        this.homeImage.setOnTouchListener(new PressTouchListener(this.homeImage, R.drawable.reader_nav5_n, R.drawable.reader_nav5_h, this.getHandler(), true));
        this.homeContainer.setOnTouchListener(new PressTouchListener(this.homeImage, R.drawable.reader_nav5_n, R.drawable.reader_nav5_h, this.getHandler(), true));
    }
    
    /**
     * Unlike initHomeNav this one is not final, so subclasses may override it. It follows the same
     * image-plus-container pattern with its own drawable pair.
     */
    protected void initEventsNav(final boolean selected) {
        this.eventsTopImage = (ImageView)this.findViewById(R.id.eventsTopImg);
        this.eventsTopContainer = (RelativeLayout)this.findViewById(R.id.eventsTopContainer);
        this.eventsTopImage.setOnClickListener(new OpenEventClickListener(this));
        if (selected) {
            this.eventsTopImage.setBackgroundResource(R.drawable.reader_nav9_h);
        }
        this.eventsTopImage.setOnTouchListener(new PressTouchListener(this.eventsTopImage, R.drawable.reader_nav9_n, R.drawable.reader_nav9_h, this.getHandler(), true));
        this.eventsTopContainer.setOnTouchListener(new PressTouchListener(this.eventsTopImage, R.drawable.reader_nav9_n, R.drawable.reader_nav9_h, this.getHandler(), true));
    }
    
    /**
     * Has no selected state. A click goes through LoginGateClickListener, and touches on the image
     * or its container both swap the image's drawable.
     */
    protected final void initSettingNav() {
        this.settingImage = (ImageView)this.findViewById(R.id.settingImg);
        this.settingContainer = (RelativeLayout)this.findViewById(R.id.settingContainer);
        this.settingImage.setOnClickListener(new LoginGateClickListener(this));
        this.settingImage.setOnTouchListener(new PressTouchListener(this.settingImage, R.drawable.button6_n, R.drawable.button6_h, this.getHandler(), true));
        this.settingContainer.setOnTouchListener(new PressTouchListener(this.settingImage, R.drawable.button6_n, R.drawable.button6_h, this.getHandler(), true));
    }
    
    /**
     * Same pattern as initEventsNav, with the microblog drawable pair and click listener; the
     * overrides are left open to subclasses.
     */
    protected void initMicroblogNav(final boolean selected) {
        this.microblogTopImage = (ImageView)this.findViewById(R.id.microblogTopImg);
        this.microblogTopContainer = (RelativeLayout)this.findViewById(R.id.microblogTopContainer);
        this.microblogTopImage.setOnClickListener(new OpenMicroblogClickListener(this));
        if (selected) {
            this.microblogTopImage.setBackgroundResource(R.drawable.reader_nav10_h);
        }
        this.microblogTopImage.setOnTouchListener(new PressTouchListener(this.microblogTopImage, R.drawable.reader_nav10_n, R.drawable.reader_nav10_h, this.getHandler(), true));
        this.microblogTopContainer.setOnTouchListener(new PressTouchListener(this.microblogTopImage, R.drawable.reader_nav10_n, R.drawable.reader_nav10_h, this.getHandler(), true));
    }

    protected void initFriendsNav(final boolean selected) {
        this.friendsTopImage = (ImageView)this.findViewById(R.id.friendsTopImg);
        this.friendsTopContainer = (RelativeLayout)this.findViewById(R.id.friendsTopContainer);
        this.friendsTopImage.setOnClickListener(new OpenFriendsClickListener(this));
        if (selected) {
            this.friendsTopImage.setBackgroundResource(R.drawable.reader_nav4_h);
        }
        this.friendsTopImage.setOnTouchListener(new PressTouchListener(this.friendsTopImage, R.drawable.reader_nav4_n, R.drawable.reader_nav4_h, this.getHandler(), true));
        this.friendsTopContainer.setOnTouchListener(new PressTouchListener(this.friendsTopImage, R.drawable.reader_nav4_n, R.drawable.reader_nav4_h, this.getHandler(), true));
    }

    protected void initBookmarkNav(final boolean selected) {
        this.bookmarkTopImage = (ImageView)this.findViewById(R.id.bookmarkTopImg);
        this.bookmarkTopContainer = (RelativeLayout)this.findViewById(R.id.bookmarkTopContainer);
        this.bookmarkTopImage.setOnClickListener(new OpenBookmarkListClickListener(this));
        if (selected) {
            this.bookmarkTopImage.setBackgroundResource(R.drawable.reader_nav2_h);
        }
        this.bookmarkTopImage.setOnTouchListener(new PressTouchListener(this.bookmarkTopImage, R.drawable.reader_nav2_n, R.drawable.reader_nav2_h, this.getHandler(), true));
        this.bookmarkTopContainer.setOnTouchListener(new PressTouchListener(this.bookmarkTopImage, R.drawable.reader_nav2_n, R.drawable.reader_nav2_h, this.getHandler(), true));
    }

    /**
     * Fills exitText as well, so subclasses can relabel the back button after this runs. A click
     * on the image goes to ReloadClickListener.
     */
    protected void initExitNav() {
        this.exitImage = (ImageView)this.findViewById(R.id.exitImg);
        this.exitContainer = (RelativeLayout)this.findViewById(R.id.exitContainer);
        this.exitText = (TextView)this.findViewById(R.id.exitText);
        this.exitImage.setOnClickListener(new ReloadClickListener(this));
        this.exitImage.setOnTouchListener(new PressTouchListener(this.exitImage, R.drawable.button7_n, R.drawable.button7_h, this.getHandler(), true));
        this.exitContainer.setOnTouchListener(new PressTouchListener(this.exitImage, R.drawable.button7_n, R.drawable.button7_h, this.getHandler(), true));
    }
    
    /**
     * Looks up every notice box and preview box view used by the show/hide methods. Those methods
     * use these fields directly, so none of them may be called before this runs on the current
     * layout. The argument only decides whether the frame gets the default background.
     */
    protected final void initMainViews(final boolean b) {
        this.mainFrame = (FrameLayout)this.findViewById(R.id.mainFrame);
        if (b) {
            this.mainFrame.setBackgroundResource(R.drawable.bg);
        }
        this.bounceGifView = (BrasaNixGifView)this.findViewById(R.id.bounceImageView);
        this.noticeMsgBox = (RelativeLayout)this.findViewById(R.id.noticeMsgBox);
        this.newMsgActionText = (TextView)this.findViewById(R.id.newMsgActionText);
        this.newMsgActionImage = (ImageView)this.findViewById(R.id.newMsgActionImage);
        this.newMsgActionText.setTag("CURRENT_TYPE_MSG");
        this.newMsgActionImage.setTag("CURRENT_TYPE_MSG");
        // The starting tag lets the first showNoticeBox animate and makes the first hideNoticeBox
        // a no-op.
        this.noticeMsgBox.setTag("NOTIFICATION_BOX_IS_HIDDEN");
        // The same two listener objects are attached to all three views, so they share any state
        // those listeners hold.
        this.noticeMsgBox.setOnClickListener(this.msgClickListener);
        this.newMsgActionText.setOnClickListener(this.msgClickListener);
        this.newMsgActionImage.setOnClickListener(this.msgClickListener);
        this.noticeMsgBox.setOnTouchListener(this.msgTouchListener);
        this.newMsgActionText.setOnTouchListener(this.msgTouchListener);
        this.newMsgActionImage.setOnTouchListener(this.msgTouchListener);
        this.msgPreviewBox = (RelativeLayout)this.findViewById(R.id.msgPreviewBox);
        this.msgFrame = (ImageView)this.findViewById(R.id.msgFrame);
        this.functionBtnBox = (RelativeLayout)this.findViewById(R.id.functionBtnBox);
        this.msgBodyContainer = (RelativeLayout)this.findViewById(R.id.msgBodyContainer);
        this.fillSpaceBox = (RelativeLayout)this.findViewById(R.id.fillSpaceBox);
        this.msgUserPhotoBox = (RelativeLayout)this.findViewById(R.id.msgUserPhotoBox);
        this.line1MsgBoxImage = (ImageView)this.findViewById(R.id.line1MsgBox);
        this.msgUserPhoto = (ImageView)this.findViewById(R.id.msgUserPhoto);
        this.msgBoxBgRight = (ImageView)this.findViewById(R.id.msgBoxBgRight);
        this.privateTalkToMsgBoxImage = (ImageView)this.findViewById(R.id.privateTalkToMsgBoxImg);
        this.touchHimMsgBoxImage = (ImageView)this.findViewById(R.id.touchHimMsgBoxImg);
        this.magicActionMsgBoxImage = (ImageView)this.findViewById(R.id.magicActionMsgBoxImg);
        this.chatHistoryMsgBoxImage = (ImageView)this.findViewById(R.id.chatHistoryMsgBoxImg);
        this.closeMsgButton = (ImageButton)this.findViewById(R.id.closeMsgBtn);
        this.nextMsgButton = (ImageButton)this.findViewById(R.id.nextMsgBtn);
        this.previousMsgButton = (ImageButton)this.findViewById(R.id.previousMsgBtn);
        this.closeMsgBox = (RelativeLayout)this.findViewById(R.id.closeMsgBox);
        this.nextMsgInBox = (RelativeLayout)this.findViewById(R.id.nextMsgInBox);
        this.previousMsgInBox = (RelativeLayout)this.findViewById(R.id.previousMsgInBox);
        this.msgTitleText = (TextView)this.findViewById(R.id.msgTitle);
        this.msgTimeText = (TextView)this.findViewById(R.id.msgTime);
        this.msgBodyText = (TextView)this.findViewById(R.id.msgBody);
        this.privateTalkToMsgBoxText = (TextView)this.findViewById(R.id.privateTalkToMsgBoxText);
        this.touchHimMsgBoxText = (TextView)this.findViewById(R.id.touchHimMsgBoxText);
        this.magicActionMsgBoxText = (TextView)this.findViewById(R.id.magicActionMsgBoxText);
        this.chatHistoryMsgBoxText = (TextView)this.findViewById(R.id.chatHistoryMsgBoxText);
    }
    
    /**
     * Same image-plus-container wiring; a click on the refresh image goes to ActionClickListener.
     */
    protected final void initRefreshNav() {
        this.refreshImage = (ImageView)this.findViewById(R.id.refreshImg);
        this.refreshContainer = (RelativeLayout)this.findViewById(R.id.refreshContainer);
        this.refreshImage.setOnClickListener(new ActionClickListener(this));
        this.refreshImage.setOnTouchListener(new PressTouchListener(this.refreshImage, R.drawable.button5_n, R.drawable.button5_h, this.getHandler(), true));
        this.refreshContainer.setOnTouchListener(new PressTouchListener(this.refreshImage, R.drawable.button5_n, R.drawable.button5_h, this.getHandler(), true));
    }
    
    /**
     * Both this and initMyBookshelfNav have no selected state; each wires its own drawable pair
     * and opens its screen through its own click listener.
     */
    protected final void initContinueReadingNav() {
        this.continueReadingImage = (ImageView)this.findViewById(R.id.continueReadingImg);
        this.continueReadingContainer = (RelativeLayout)this.findViewById(R.id.continueReadingContainer);
        this.continueReadingImage.setOnClickListener(new OpenLastReadClickListener(this));
        this.continueReadingImage.setOnTouchListener(new PressTouchListener(this.continueReadingImage, R.drawable.button15_n, R.drawable.button15_h, this.getHandler(), true));
        this.continueReadingContainer.setOnTouchListener(new PressTouchListener(this.continueReadingImage, R.drawable.button15_n, R.drawable.button15_h, this.getHandler(), true));
    }
    
    protected final void initMyBookshelfNav() {
        this.myBookshelfImage = (ImageView)this.findViewById(R.id.myBookshelfImg);
        this.myBookshelfContainer = (RelativeLayout)this.findViewById(R.id.myBookshelfContainer);
        this.myBookshelfImage.setOnClickListener(new OpenBookshelfClickListener(this));
        this.myBookshelfImage.setOnTouchListener(new PressTouchListener(this.myBookshelfImage, R.drawable.button17_n, R.drawable.button17_h, this.getHandler(), true));
        this.myBookshelfContainer.setOnTouchListener(new PressTouchListener(this.myBookshelfImage, R.drawable.button17_n, R.drawable.button17_h, this.getHandler(), true));
    }
    
    protected final void initSearchBookNav() {
        this.searchBookImage = (ImageView)this.findViewById(R.id.searchBookImg);
        this.searchBookContainer = (RelativeLayout)this.findViewById(R.id.searchBookContainer);
        this.searchBookImage.setOnClickListener(new ShowAdDialogClickListener(this));
        this.searchBookImage.setOnTouchListener(new PressTouchListener(this.searchBookImage, R.drawable.button18_n, R.drawable.button18_h, this.getHandler(), true));
        this.searchBookContainer.setOnTouchListener(new PressTouchListener(this.searchBookImage, R.drawable.button18_n, R.drawable.button18_h, this.getHandler(), true));
    }
    
    /**
     * Clears the enabled flag, then stops the download monitor before handing pending downloads to
     * DownloadHelper, then stops the heartbeat and notification services. Build.VERSION.SDK is a
     * string, so it is parsed before comparing. A value of "7" takes the restartPackage branch;
     * "8" or more takes the flag branch, where other activities close themselves in onStart.
     */
    protected final void exitApp() {
        AppConstants.ENABLED = false;
        this.stopService(new Intent(this, DownloadMonitorService.class));
        DownloadHelper.resumePendingDownloads(this);
        this.stopHeartBeatService();
        this.stopService(new Intent(this, MsgActionNotificationService.class));
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            ((ActivityManager)this.getSystemService("activity")).restartPackage(this.getPackageName());
            this.finish();
        }
        else {
            // newer platforms: flag the exit so each activity finishes itself in onStart
            ActivityState.active = true;
            this.finish();
        }
    }
    
    /**
     * Builds and shows the dialog at once. The positive button goes to ConfirmClickListener and
     * the negative one to DismissDialogListener, both bound to this activity.
     */
    protected final void showExitDialog() {
        final AlertDialog.Builder title = new AlertDialog.Builder(this);
        title.setTitle("\u9000\u51fa");
        title.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f");
        title.setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(this));
        title.setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this));
        title.show();
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item ids 1 to 7, 9 and 10 are what onOptionsItemSelected switches on. All items
        // share order 0, so they appear in the order added here, not in id order.
        menu.add(0, 5, 0, "\u53d1\u5fc3\u60c5").setIcon(R.drawable.android_menu_14).setAlphabeticShortcut('M');
        menu.add(0, 10, 0, "\u53d1\u8a00\u8bba").setIcon(R.drawable.android_menu_3).setAlphabeticShortcut('W');
        menu.add(0, 7, 0, "\u641c\u4e66").setIcon(R.drawable.android_menu_5).setAlphabeticShortcut('S');
        menu.add(0, 6, 0, "My\u4e0b\u8f7d").setIcon(R.drawable.android_menu_1).setAlphabeticShortcut('D');
        menu.add(0, 9, 0, "\u804a\u5929\u8bb0\u5f55").setIcon(R.drawable.android_menu_12).setAlphabeticShortcut('P');
        menu.add(0, 1, 0, "\u53cd\u9988").setIcon(R.drawable.android_menu_7).setAlphabeticShortcut('F');
        menu.add(0, 4, 0, "\u68c0\u67e5\u66f4\u65b0").setIcon(R.drawable.android_menu_13).setAlphabeticShortcut('N');
        menu.add(0, 2, 0, "\u5173\u4e8e").setIcon(R.drawable.android_menu_8).setAlphabeticShortcut('A');
        menu.add(0, 3, 0, "\u7528\u6237\u6761\u6b3e").setIcon(R.drawable.android_menu_12).setAlphabeticShortcut('C');
        // Returning true is required for the menu to be shown.
        return true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Every handled id returns true; unknown ids fall through to the superclass and return
        // whatever it returns.
        boolean b = true;
        switch (menuItem.getItemId()) {
            case 5: {
                (this.dialog = new InputDialog(this, "\u53d1\u5e03\u5fc3\u60c5", new PublishCallback(this), 50, (byte) 0)).show();
                break;
            }
            case 10: {
                this.startActivity(new Intent(this, PublishStatusActivity.class));
                break;
            }
            case 9: {
                this.startActivity(new Intent(this, MyBrasaNixPrivateMsgsActivity.class));
                break;
            }
            case 1: {
                (this.dialog = new InputDialog(this, "\u53cd\u9988", new FeedbackSubmitCallback(this), 500, (byte) 0)).show();
                break;
            }
            case 4: {
                // The update check is posted to the handler instead of run inside the menu
                // callback.
                this.getHandler().post(new CheckUpdateRunnable(this));
                break;
            }
            case 3: {
                new DeclarationDialog(this, this.getHandler()).show();
                break;
            }
            case 6: {
                this.startActivity(new Intent(this, MyBrasaNixDownloadsActivity.class));
                break;
            }
            case 7: {
                new SearchDialog(this).show();
                break;
            }
            case 2: {
                this.startActivity(new Intent(this, AboutUsActivity.class));
                break;
            }
            default: {
                b = super.onOptionsItemSelected(menuItem);
                break;
            }
        }
        return b;
    }

    @Override
    protected void onPause() {
        Log.i("OnPause", "pause");
        // ENABLED is set false here and true in onResume, each before the superclass call. It is
        // therefore true only between a BaseActivity's resume and its pause, and exitApp and the
        // exit path also clear it.
        AppConstants.ENABLED = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("onResume", "resume");
        AppConstants.ENABLED = true;
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        // Clears two static flags on every start, so a stale loading or exiting state from an
        // earlier screen does not carry over.
        CoverLoader.loading = false;
        exiting = false;
        // Each receiver is created once and reused. It is registered again on every start because
        // onStop unregisters it without clearing the field.
        if (this.publishCallBackReceiver == null) {
            this.publishCallBackReceiver = new PublishCallBackReceiver();
        }
        final IntentFilter intentFilter = new IntentFilter();
        // Each receiver gets its own filter with a single action string, so it only receives
        // broadcasts sent with exactly that action.
        intentFilter.addAction("com.brasanix.service.publish.msg");
        this.registerReceiver(this.publishCallBackReceiver, intentFilter);
        if (this.bouncePanelReceiver == null) {
            this.bouncePanelReceiver = new BouncePanelServerNotificationReceiver(this);
        }
        final IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.brasanix.reader.service.bouncepanel");
        this.registerReceiver(this.bouncePanelReceiver, intentFilter2);
        if (this.noticeUpdateAppReceiver == null) {
            this.noticeUpdateAppReceiver = new NoticeUpdateAppReceiver(this);
        }
        final IntentFilter intentFilter3 = new IntentFilter();
        // The update receiver listens for the action constant published by
        // CheckProductUpdateService rather than a literal, so the two stay in step.
        intentFilter3.addAction(CheckProductUpdateService.updateAction);
        this.registerReceiver(this.noticeUpdateAppReceiver, intentFilter3);
        if (this.noticeAppFinishDownloadReceiver == null) {
            this.noticeAppFinishDownloadReceiver = new NoticeAppFinishDownloadReceiver(this);
        }
        final IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("com.brasanix.reader.service.download.msg");
        this.registerReceiver(this.noticeAppFinishDownloadReceiver, intentFilter4);
        // The exit check below runs after the superclass start and after all four receivers have
        // been registered, so it must undo those registrations itself.
        super.onStart();
        // an exit was requested: release the receivers and close this activity too
        if (Integer.parseInt(Build.VERSION.SDK) >= 8 && ActivityState.active) {
            // Each receiver is unregistered and its field set to null, so the null checks in
            // onStop skip it and no receiver is unregistered twice.
            if (this.publishCallBackReceiver != null) {
                this.unregisterReceiver(this.publishCallBackReceiver);
                this.publishCallBackReceiver = null;
            }
            if (this.bouncePanelReceiver != null) {
                this.unregisterBouncePanelReceiver();
                this.bouncePanelReceiver = null;
            }
            if (this.noticeUpdateAppReceiver != null) {
                this.unregisterNoticeUpdateReceiver();
                this.noticeUpdateAppReceiver = null;
            }
            if (this.noticeAppFinishDownloadReceiver != null) {
                this.unregisterNoticeAppFinishReceiver();
                this.noticeAppFinishDownloadReceiver = null;
            }
            // Only the activity recorded as current stops the heartbeat and clears the exit flag.
            // Any other activity leaves the flag set, so each screen still on the back stack also
            // finishes as it starts.
            if (ActivityState.current != null && ActivityState.current == this) {
                this.stopHeartBeatService();
                ActivityState.active = false;
                ActivityState.current = null;
            }
            AppConstants.ENABLED = false;
            this.finish();
        }
    }
    
    @Override
    protected void onStop() {
        // Unregisters without clearing the fields; the next onStart registers the same objects
        // again. Fields left null by the exit path are skipped.
        super.onStop();
        if (this.publishCallBackReceiver != null) {
            this.unregisterReceiver(this.publishCallBackReceiver);
        }
        if (this.bouncePanelReceiver != null) {
            this.unregisterBouncePanelReceiver();
        }
        if (this.noticeUpdateAppReceiver != null) {
            this.unregisterNoticeUpdateReceiver();
        }
        if (this.noticeAppFinishDownloadReceiver != null) {
            this.unregisterNoticeAppFinishReceiver();
        }
    }
}
