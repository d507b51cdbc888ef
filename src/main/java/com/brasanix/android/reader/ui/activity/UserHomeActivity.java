/*
 * Shows a user's home screen: a header with profile details, counts and action buttons above a
 * ListView whose rows depend on homeType. onCreate looks up the views, reads ownUserId and the
 * target userId from the intent, and then simulates a tap on the info bar. List pages are fetched
 * on background threads and handed back through the shared handler as numbered messages, which
 * postListResult chooses. Home types 2 and 3 fill the list with users from BookService, while 4
 * and 5 fill it with notes or books from NoteApi. userInfo must be set before the header is bound
 * or any list is loaded, and long presses on rows are handled by onContextItemSelected.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.MicroblogAdapter;
import com.brasanix.android.reader.ui.activity.adapter.UserListAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.actions.FavoriteAction;
import com.brasanix.android.reader.ui.actions.ForwardAction;
import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.actions.QueueTask;
import com.brasanix.android.reader.ui.actions.ReplyAction;
import com.brasanix.android.reader.ui.actions.SmsShareAction;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.ChatHistoryDialog;
import com.brasanix.android.reader.ui.widgets.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ToggleCallback so paging requests arrive in onToggle, which loads the requested page
 * on a background thread.
 */
public class UserHomeActivity extends BaseActivity implements ToggleCallback {

  /**
   * Selects what the list shows: 2 and 3 are user lists, and 4 and 5 are note or book lists. 1 is
   * the value used when the intent has no extras. Every type other than 2 and 3 uses the microblog
   * adapter.
   */
  int homeType = 1;
  /**
   * The signed-in user's id, read from UserApiImpl.getCount() in onCreate. The list loaders pass
   * this to the services, not userId.
   */
  int ownUserId;
  /**
   * Id of the user whose home is shown. It equals ownUserId when the activity starts without
   * extras.
   */
  int userId;
  /**
   * Rows backing the microblog adapter, as ReadItem objects. The whole list is replaced, not
   * appended to, each time createListAdapter or updateListAdapter runs.
   */
  List items;
  /**
   * Rows backing the user adapter, as ReaderSettings objects. Used for home types 2 and 3.
   */
  protected List userItems;
  RelativeLayout userInfoBar;
  ImageView userPhoto;
  ListView bundledListView;
  ImageView headImage;
  ImageView line1;
  ImageView line2;
  ImageView footImage;
  public Button followButton;
  TextView userNameText;
  TextView userAccountText;
  TextView userOnlineText;
  TextView genderText;
  TextView cityText;
  TextView moodText;
  TextView moodTitle;
  TextView followNum;
  TextView followText;
  TextView fansNum;
  TextView fansText;
  TextView statusNum;
  TextView statusText;
  TextView eventsNum;
  TextView eventsText;
  RelativeLayout followContainer;
  RelativeLayout fansContainer;
  RelativeLayout statusContainer;
  RelativeLayout eventsContainer;
  LinearLayout moodContainer;
  /**
   * createListAdapter fills exactly one of these two adapters per call, chosen by homeType.
   * postListResult tests that same adapter for null to decide between message 1 and message 2.
   */
  UserListAdapter userAdapter;
  MicroblogAdapter listAdapter;
  /**
   * Index into items or userItems that onContextItemSelected reads. It must point at a valid row
   * of whichever list matches the current homeType.
   */
  protected int selectedPosition = 0;
  ScrollView detailScrollView;
  /**
   * Holds the latest reply or private-message dialog opened from the context menu. Each new dialog
   * replaces the previous reference.
   */
  InputDialog inputDialog;
  /**
   * Profile of the shown user, null until assigned. bindUserInfo, both list loaders and
   * unregisterBouncePanelReceiver all dereference it, so they can only run after it is set.
   */
  public ReaderSettings userInfo = null;
  RelativeLayout privateTalkToContainer;
  RelativeLayout touchHimContainer;
  RelativeLayout magicActionContainer;
  RelativeLayout chatListContainer;
  ImageView privateTalkToImg;
  ImageView touchHimImg;
  ImageView magicActionImg;
  ImageView chatListImg;
  TextView privateTalkToText;
  TextView touchHimText;
  TextView magicActionText;
  TextView chatListText;
  /**
   * Shared by the info bar, the photo, the name and the account views, so a tap on any of them
   * runs the same handling.
   */
  private View.OnClickListener infoClickListener = new HeaderClickListener(this);
  /**
   * Single handler shared by the adapters, image loading, press listeners and context actions.
   * postListResult and reloadList post numbered messages to it.
   */
  Handler handler = new ResultHandler(this);
  View.OnClickListener fansClickListener = new FansClickListener(this);
  View.OnClickListener eventsClickListener = new EventsClickListener(this);
  View.OnClickListener statusClickListener = new StatusClickListener(this);
  View.OnClickListener followClickListener = new FollowClickListener(this);
  ToggleCallback pageCallback = new PageCallbackImpl(this);
  View.OnClickListener privateTalkClickListener = new PrivateTalkClickListener(this);
  View.OnClickListener touchHimClickListener = new TouchHimClickListener(this);
  View.OnClickListener magicActionClickListener = new UserHomeDialogClickListener(this);
  View.OnClickListener chatListClickListener = new UserHomeShowListClickListener(this);
  private AbsListView.OnScrollListener scrollListener = new ScrollListenerImpl(this);

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The steps run in a fixed order: the content view is set first so every findViewById below
    // resolves. Then the views are looked up and the user ids are read, and the simulated info-bar
    // tap comes last.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_home);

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

    this.bundledListView = (ListView) this.findViewById(R.id.userBundledListView);
    this.detailScrollView = (ScrollView) this.findViewById(R.id.userHomeDetailScrollView);

    this.bundledListView.setOnScrollListener(this.scrollListener);
    this.followButton = (Button) this.findViewById(R.id.userFollowBtn);
    this.userInfoBar = (RelativeLayout) this.findViewById(R.id.userInfoBar);
    this.userPhoto = (ImageView) this.findViewById(R.id.userPhoto);
    this.headImage = (ImageView) this.findViewById(R.id.userInfoBodyHead);
    this.line1 = (ImageView) this.findViewById(R.id.line1);
    this.line2 = (ImageView) this.findViewById(R.id.line2);
    this.footImage = (ImageView) this.findViewById(R.id.userInfoBodyFoot);
    this.privateTalkToImg = (ImageView) this.findViewById(R.id.privateTalkToImg);
    this.touchHimImg = (ImageView) this.findViewById(R.id.touchHimImg);
    this.magicActionImg = (ImageView) this.findViewById(R.id.magicActionImg);
    this.chatListImg = (ImageView) this.findViewById(R.id.chatListImg);
    this.userNameText = (TextView) this.findViewById(R.id.userNameText);
    this.userAccountText = (TextView) this.findViewById(R.id.userAcountText);
    this.userOnlineText = (TextView) this.findViewById(R.id.userOnlineText);
    this.genderText = (TextView) this.findViewById(R.id.genderText);
    this.cityText = (TextView) this.findViewById(R.id.cityText);
    this.moodText = (TextView) this.findViewById(R.id.moodText);
    this.moodTitle = (TextView) this.findViewById(R.id.moodTitle);
    this.followNum = (TextView) this.findViewById(R.id.followNum);
    this.followText = (TextView) this.findViewById(R.id.followText);
    this.fansNum = (TextView) this.findViewById(R.id.fansNum);
    this.fansText = (TextView) this.findViewById(R.id.fansText);
    this.statusNum = (TextView) this.findViewById(R.id.statusNum);
    this.statusText = (TextView) this.findViewById(R.id.statusText);
    this.eventsNum = (TextView) this.findViewById(R.id.eventsNum);
    this.eventsText = (TextView) this.findViewById(R.id.eventsText);
    this.privateTalkToText = (TextView) this.findViewById(R.id.privateTalkToText);
    this.touchHimText = (TextView) this.findViewById(R.id.touchHimText);
    this.magicActionText = (TextView) this.findViewById(R.id.magicActionText);
    this.chatListText = (TextView) this.findViewById(R.id.chatListText);
    this.followContainer = (RelativeLayout) this.findViewById(R.id.followContainer);
    this.fansContainer = (RelativeLayout) this.findViewById(R.id.fansContainer);
    this.statusContainer = (RelativeLayout) this.findViewById(R.id.statusContainer);
    this.eventsContainer = (RelativeLayout) this.findViewById(R.id.eventsContainer);
    this.privateTalkToContainer = (RelativeLayout) this.findViewById(R.id.privateTalkToContainer);
    this.touchHimContainer = (RelativeLayout) this.findViewById(R.id.touchHimContainer);
    this.magicActionContainer = (RelativeLayout) this.findViewById(R.id.magicActionContainer);
    this.chatListContainer = (RelativeLayout) this.findViewById(R.id.chatListContainer);
    this.moodContainer = (LinearLayout) this.findViewById(R.id.moodContainer);

    // Stays disabled until unregisterBouncePanelReceiver runs with a loaded userInfo. That method
    // enables the button and picks its label.
    this.followButton.setEnabled(false);
    this.userInfoBar.setOnClickListener(this.infoClickListener);
    this.userPhoto.setOnClickListener(this.infoClickListener);
    this.userNameText.setOnClickListener(this.infoClickListener);
    this.userAccountText.setOnClickListener(this.infoClickListener);

    // getCount() supplies the signed-in user's id here. Case 104 of onContextItemSelected reads it
    // the same way.
    this.ownUserId = new UserApiImpl(this).getCount();
    // Without extras the screen shows the user's own home as type 1. With a userId extra, both the
    // type and the target come from the intent. If extras exist but lack userId, neither branch
    // runs, so homeType keeps 1 and userId stays 0.
    if (this.getIntent().getExtras() == null) {
      this.homeType = 1;
      this.userId = this.ownUserId;
    } else if (this.getIntent().getExtras().get("userId") != null) {
      // No caller puts USER_HOME_LINK, so a missing value means the home itself (1).
      this.homeType = this.getIntent().getExtras().getInt("USER_HOME_LINK", 1);
      this.userId = this.getIntent().getExtras().getInt("userId");
      // A zero or negative id stops setup here. No item listeners are attached, and the info-bar
      // tap below never happens.
      if (this.userId <= 0) {
        return;
      }
    }

    this.bundledListView.setOnItemClickListener(new ItemClickListener());
    this.bundledListView.setOnItemLongClickListener(new UserItemLongClickListener(this));
    // performClick runs infoClickListener synchronously, as if the user had tapped the bar. It
    // comes last so that all views and ids are ready when that handling starts.
    this.userInfoBar.performClick();
  }

  /**
   * Enables the follow button and labels it from userInfo.isAutoFlip(): true gives the
   * cancel-follow text and false gives the follow text. Each call attaches a new
   * UserFollowClickListener, which replaces any earlier one. userInfo must be non-null.
   */
  final void unregisterBouncePanelReceiver() {
    this.followButton.setEnabled(true);
    if (this.userInfo.isAutoFlip()) {
      this.followButton.setText(R.string.user_home_cancel_follow);
    } else {
      this.followButton.setText(R.string.user_home_follow);
    }
    this.followButton.setOnClickListener(new UserFollowClickListener(this));
  }

  /**
   * Fetches one page of users. Type 3 calls listHistory and type 2 calls listRecommended, each
   * with ownUserId and userInfo.getPageWidth(). Any other type gets an empty list without a
   * service call. For example, homeType 2 with page 1 and pageSize 20 asks listRecommended for
   * that page of 20.
   */
  static List loadUserList(UserHomeActivity activity, int page, int pageSize) {
    BookService userService = new UserApiImpl(activity);
    return activity.homeType == 3
        ? userService.listHistory(activity.ownUserId, activity.userInfo.getPageWidth(), page, pageSize)
        : activity.homeType == 2
            ? userService.listRecommended(activity.ownUserId, activity.userInfo.getPageWidth(), page, pageSize)
            : new ArrayList<>();
  }

  /**
   * Posts message 4, then message 5 carrying an empty list, and only then starts
   * UserDataLoaderThread. Because the thread starts after both sends, anything it posts later
   * queues behind these two messages.
   */
  static void reloadList(UserHomeActivity activity) {
    activity.handler.sendEmptyMessage(4);
    Message message = activity.handler.obtainMessage(5, new ArrayList());
    activity.handler.sendMessage(message);
    new UserDataLoaderThread(activity).start();
  }

  // Home types 2 and 3 list users; every other type lists microblog items.
  static void createListAdapter(UserHomeActivity activity, Object data) {
    // The list passed in becomes the adapter's data and is also stored in items or userItems. This
    // way, context-menu lookups by selectedPosition index the same rows the adapter shows.
    if (activity.homeType != 3 && activity.homeType != 2) {
      activity.listAdapter = new MicroblogAdapter(activity, activity.bundledListView, (List) data, activity,
          activity.handler);
      activity.bundledListView.setAdapter(activity.listAdapter);
      activity.items = (List) data;
    } else {
      activity.userAdapter = new UserListAdapter(activity, activity.bundledListView, (List) data, activity,
          activity.handler);
      activity.bundledListView.setAdapter(activity.userAdapter);
      activity.userItems = (List) data;
    }
  }

  // Message 1 creates the adapter, message 2 updates the existing one.
  static void postListResult(UserHomeActivity activity, List list) {
    // Which adapter gets checked follows homeType. For example, with homeType 3 and userAdapter
    // still null, message 1 is sent even if listAdapter already exists from an earlier type.
    if (activity.homeType != 3 && activity.homeType != 2) {
      if (activity.listAdapter == null) {
        Message message = activity.handler.obtainMessage(1, list);
        activity.handler.sendMessage(message);
      } else {
        Message message = activity.handler.obtainMessage(2, list);
        activity.handler.sendMessage(message);
      }
    } else if (activity.userAdapter == null) {
      Message message = activity.handler.obtainMessage(1, list);
      activity.handler.sendMessage(message);
    } else {
      Message message = activity.handler.obtainMessage(2, list);
      activity.handler.sendMessage(message);
    }
  }

  /**
   * Fetches one page of list content. Type 4 calls listFilteredNotes with both boolean flags
   * false, and type 5 calls listBooksByPage. Every other type, including 1, gets an empty list.
   */
  static List loadMicroblogList(UserHomeActivity activity, int page, int pageSize) {
    NoteApi microblogService = new SnsTalkService(activity);
    return activity.homeType == 4
        ? microblogService.listFilteredNotes(activity, activity.ownUserId, activity.userInfo.getPageWidth(), page,
            pageSize, false, false)
        : activity.homeType == 5
            ? microblogService.listBooksByPage(activity.ownUserId, activity.userInfo.getPageWidth(), page, pageSize)
            : new ArrayList<>();
  }

  /**
   * The value 4 is View.INVISIBLE, so the header detail views disappear but keep their layout
   * space, and the list does not shift. showUserInfo reverses exactly this set of views.
   */
  static void hideUserInfo(UserHomeActivity activity) {
    activity.headImage.setVisibility(4);
    activity.line1.setVisibility(4);
    activity.line2.setVisibility(4);
    activity.footImage.setVisibility(4);
    activity.genderText.setVisibility(4);
    activity.cityText.setVisibility(4);
    activity.moodText.setVisibility(4);
    activity.moodContainer.setVisibility(4);
    activity.moodTitle.setVisibility(4);
    activity.followNum.setVisibility(4);
    activity.followText.setVisibility(4);
    activity.fansNum.setVisibility(4);
    activity.fansText.setVisibility(4);
    activity.statusText.setVisibility(4);
    activity.statusNum.setVisibility(4);
    activity.eventsNum.setVisibility(4);
    activity.eventsText.setVisibility(4);
    activity.followContainer.setVisibility(4);
    activity.fansContainer.setVisibility(4);
    activity.statusContainer.setVisibility(4);
    activity.eventsContainer.setVisibility(4);
  }

  /**
   * The matching adapter must already exist, as postListResult checks before sending message 2.
   * items or userItems is reassigned too, so the context menu reads the new rows.
   */
  static void updateListAdapter(UserHomeActivity activity, Object data) {
    if (activity.homeType != 3 && activity.homeType != 2) {
      activity.listAdapter.setItems((List) data);
      activity.listAdapter.notifyDataSetInvalidated();
      activity.listAdapter.notifyDataSetChanged();
      activity.items = (List) data;
    } else {
      activity.userAdapter.setUsers((List) data);
      activity.userAdapter.notifyDataSetInvalidated();
      activity.userAdapter.notifyDataSetChanged();
      activity.userItems = (List) data;
    }
  }

  /**
   * Uses 0, View.VISIBLE, over the same views as hideUserInfo. Keep the two view lists in step
   * when adding header views.
   */
  static void showUserInfo(UserHomeActivity activity) {
    activity.headImage.setVisibility(0);
    activity.line1.setVisibility(0);
    activity.line2.setVisibility(0);
    activity.footImage.setVisibility(0);
    activity.genderText.setVisibility(0);
    activity.cityText.setVisibility(0);
    activity.moodText.setVisibility(0);
    activity.moodContainer.setVisibility(0);
    activity.moodTitle.setVisibility(0);
    activity.followNum.setVisibility(0);
    activity.followText.setVisibility(0);
    activity.fansNum.setVisibility(0);
    activity.fansText.setVisibility(0);
    activity.statusText.setVisibility(0);
    activity.statusNum.setVisibility(0);
    activity.eventsNum.setVisibility(0);
    activity.eventsText.setVisibility(0);
    activity.followContainer.setVisibility(0);
    activity.fansContainer.setVisibility(0);
    activity.statusContainer.setVisibility(0);
    activity.eventsContainer.setVisibility(0);
  }

  /**
   * Copies userInfo into the header and then wires every action group. Counts go through
   * String.valueOf, so a count of 0 shows as 0. A null or empty mood is replaced by a fixed
   * placeholder text.
   */
  static void bindUserInfo(UserHomeActivity activity) {
    activity.genderText.setText("性别：" + activity.userInfo.getGender() + "        年龄：" + activity.userInfo.getAge());
    activity.cityText.setText("所在地:  " + activity.userInfo.getCity());
    String mood = activity.userInfo.getMood();
    String moodDisplay = activity.userInfo.getMood() == null || "".equals(activity.userInfo.getMood()) ? "暂无" : mood;
    activity.moodText.setText(moodDisplay);
    activity.followNum.setText(new StringBuilder(String.valueOf(activity.userInfo.getFollowCount())).toString());
    activity.fansNum.setText(new StringBuilder(String.valueOf(activity.userInfo.getFansCount())).toString());
    activity.statusNum.setText(new StringBuilder(String.valueOf(activity.userInfo.getStatusCount())).toString());
    activity.eventsNum.setText(new StringBuilder(String.valueOf(activity.userInfo.getEventCount())).toString());
    activity.userNameText.setText(activity.userInfo.getNickName());
    String onlineState = activity.userInfo.isOnline() ? "在线" : "离线";
    activity.userOnlineText.setText(onlineState);
    activity.userAccountText.setText("蓝鲸号: " + activity.userInfo.getFontName());
    // The touch action's label switches to R.string.touch_her only when the gender equals the
    // literal compared here. Otherwise the label from the layout stays.
    if (activity.userInfo.getGender().equals("女")) {
      activity.touchHimText.setText(R.string.touch_her);
    }
    // The photo is loaded through ImageLoader with the shared handler. The follow button is
    // configured right after, since userInfo is now available.
    ImageLoader.loadImage(activity.userPhoto, activity.userInfo.getPhotoUrl(), activity, activity.handler);
    activity.unregisterBouncePanelReceiver();
    // Each action group (container, image and text) gets the same click listener. Each view in the
    // group also gets its own PressTouchListener, bound to the group's image view and a pair of
    // drawable resources, so a press on any part of the group targets that one image.
    activity.privateTalkToContainer.setOnClickListener(activity.privateTalkClickListener);
    activity.privateTalkToImg.setOnClickListener(activity.privateTalkClickListener);
    activity.privateTalkToText.setOnClickListener(activity.privateTalkClickListener);
    activity.privateTalkToContainer.setOnTouchListener(new PressTouchListener(activity.privateTalkToImg,
        R.drawable.sns_popbar_1_n, R.drawable.sns_popbar_1_h, activity.handler, false));
    activity.privateTalkToImg.setOnTouchListener(new PressTouchListener(activity.privateTalkToImg,
        R.drawable.sns_popbar_1_n, R.drawable.sns_popbar_1_h, activity.handler, false));
    activity.privateTalkToText.setOnTouchListener(new PressTouchListener(activity.privateTalkToImg,
        R.drawable.sns_popbar_1_n, R.drawable.sns_popbar_1_h, activity.handler, false));
    activity.touchHimContainer.setOnClickListener(activity.touchHimClickListener);
    activity.touchHimImg.setOnClickListener(activity.touchHimClickListener);
    activity.touchHimText.setOnClickListener(activity.touchHimClickListener);
    activity.touchHimContainer.setOnTouchListener(new PressTouchListener(activity.touchHimImg,
        R.drawable.sns_popbar_11_n, R.drawable.sns_popbar_11_h, activity.handler, false));
    activity.touchHimImg.setOnTouchListener(new PressTouchListener(activity.touchHimImg,
        R.drawable.sns_popbar_11_n, R.drawable.sns_popbar_11_h, activity.handler, false));
    activity.touchHimText.setOnTouchListener(new PressTouchListener(activity.touchHimImg,
        R.drawable.sns_popbar_11_n, R.drawable.sns_popbar_11_h, activity.handler, false));
    activity.magicActionContainer.setOnClickListener(activity.magicActionClickListener);
    activity.magicActionImg.setOnClickListener(activity.magicActionClickListener);
    activity.magicActionText.setOnClickListener(activity.magicActionClickListener);
    activity.magicActionContainer.setOnTouchListener(new PressTouchListener(activity.magicActionImg,
        R.drawable.sns_popbar_15_n, R.drawable.sns_popbar_15_h, activity.handler, false));
    activity.magicActionImg.setOnTouchListener(new PressTouchListener(activity.magicActionImg,
        R.drawable.sns_popbar_15_n, R.drawable.sns_popbar_15_h, activity.handler, false));
    activity.magicActionText.setOnTouchListener(new PressTouchListener(activity.magicActionImg,
        R.drawable.sns_popbar_15_n, R.drawable.sns_popbar_15_h, activity.handler, false));
    activity.chatListContainer.setOnClickListener(activity.chatListClickListener);
    activity.chatListImg.setOnClickListener(activity.chatListClickListener);
    activity.chatListText.setOnClickListener(activity.chatListClickListener);
    activity.chatListContainer.setOnTouchListener(new PressTouchListener(activity.chatListImg,
        R.drawable.sns_popbar_16_n, R.drawable.sns_popbar_16_h, activity.handler, false));
    activity.chatListImg.setOnTouchListener(new PressTouchListener(activity.chatListImg,
        R.drawable.sns_popbar_16_n, R.drawable.sns_popbar_16_h, activity.handler, false));
    activity.chatListText.setOnTouchListener(new PressTouchListener(activity.chatListImg,
        R.drawable.sns_popbar_16_n, R.drawable.sns_popbar_16_h, activity.handler, false));
    // For the four count groups, the PressTouchListener targets the container view itself rather
    // than an image.
    activity.followContainer.setOnClickListener(activity.followClickListener);
    activity.followNum.setOnClickListener(activity.followClickListener);
    activity.followText.setOnClickListener(activity.followClickListener);
    activity.followContainer.setOnTouchListener(new PressTouchListener(activity.followContainer,
        R.drawable.sns_ta_button_1_n, R.drawable.sns_ta_button_1_h, activity.handler, false));
    activity.followNum.setOnTouchListener(new PressTouchListener(activity.followContainer,
        R.drawable.sns_ta_button_1_n, R.drawable.sns_ta_button_1_h, activity.handler, false));
    activity.followText.setOnTouchListener(new PressTouchListener(activity.followContainer,
        R.drawable.sns_ta_button_1_n, R.drawable.sns_ta_button_1_h, activity.handler, false));
    activity.fansContainer.setOnClickListener(activity.fansClickListener);
    activity.fansNum.setOnClickListener(activity.fansClickListener);
    activity.fansText.setOnClickListener(activity.fansClickListener);
    activity.fansContainer.setOnTouchListener(new PressTouchListener(activity.fansContainer,
        R.drawable.sns_ta_button_3_n, R.drawable.sns_ta_button_3_h, activity.handler, false));
    activity.fansNum.setOnTouchListener(new PressTouchListener(activity.fansContainer,
        R.drawable.sns_ta_button_3_n, R.drawable.sns_ta_button_3_h, activity.handler, false));
    activity.fansText.setOnTouchListener(new PressTouchListener(activity.fansContainer,
        R.drawable.sns_ta_button_3_n, R.drawable.sns_ta_button_3_h, activity.handler, false));
    activity.statusContainer.setOnClickListener(activity.statusClickListener);
    activity.statusNum.setOnClickListener(activity.statusClickListener);
    activity.statusText.setOnClickListener(activity.statusClickListener);
    activity.statusContainer.setOnTouchListener(new PressTouchListener(activity.statusContainer,
        R.drawable.sns_ta_button_2_n, R.drawable.sns_ta_button_2_h, activity.handler, false));
    activity.statusNum.setOnTouchListener(new PressTouchListener(activity.statusContainer,
        R.drawable.sns_ta_button_2_n, R.drawable.sns_ta_button_2_h, activity.handler, false));
    activity.statusText.setOnTouchListener(new PressTouchListener(activity.statusContainer,
        R.drawable.sns_ta_button_2_n, R.drawable.sns_ta_button_2_h, activity.handler, false));
    activity.eventsContainer.setOnClickListener(activity.eventsClickListener);
    activity.eventsNum.setOnClickListener(activity.eventsClickListener);
    activity.eventsText.setOnClickListener(activity.eventsClickListener);
    activity.eventsContainer.setOnTouchListener(new PressTouchListener(activity.eventsContainer,
        R.drawable.sns_ta_button_4_n, R.drawable.sns_ta_button_4_h, activity.handler, false));
    activity.eventsNum.setOnTouchListener(new PressTouchListener(activity.eventsContainer,
        R.drawable.sns_ta_button_4_n, R.drawable.sns_ta_button_4_h, activity.handler, false));
    activity.eventsText.setOnTouchListener(new PressTouchListener(activity.eventsContainer,
        R.drawable.sns_ta_button_4_n, R.drawable.sns_ta_button_4_h, activity.handler, false));
  }

  /**
   * Type 1 gets the full follow setup from unregisterBouncePanelReceiver. Every other type only
   * relabels the button with R.string.back, leaving its listener and enabled state as they were.
   */
  static void updateFollowButton(UserHomeActivity activity) {
    if (activity.homeType == 1) {
      activity.unregisterBouncePanelReceiver();
    } else {
      activity.followButton.setText(R.string.back);
    }
  }

  @Override
  public final void loadData() {
  }

  /**
   * Returns the shared handler, which the context-menu actions below receive.
   */
  @Override
  public final Handler getHandler() {
    return this.handler;
  }

  /**
   * Starts a UserListLoaderThread for the requested page. The constructor takes pageSize before
   * page, the same order as this method's parameters.
   */
  @Override
  public final void onToggle(final int pageSize, final int page, final boolean isNew) {
    Thread thread;
    thread = new UserListLoaderThread(this, pageSize, page);
    thread.start();
  }

  @Override
  public boolean onContextItemSelected(final MenuItem item) {
    boolean ret = false;
    if (homeType != 3 && homeType != 2) {
        final ReadItem info = (ReadItem) items.get(this.selectedPosition);
        switch (item.getItemId()) {
          // ActivityNavigator and IntentRouterImpl both receive the row's banner. Here 111 passes
          // the total count, while 106 and 107 pass 0.
          case 111: {
            new ActivityNavigator().route(this, info.getGroupId(), 
                info.getOrder(), info.getTotalCount(), info.getBanner());
            
            ret = true;
            break;
          }
          case 109: {
            new IntentRouterImpl().route(this, 
                info.getFlag(), 109, 
                info.getTotalCount(), info.getBanner());
            
            ret = true;
            break;
          }
          case 103: {
            new SmsShareAction(this).onText(info.getTitle4());
            ret = true;
            break;
          }
          case 106: {
            new ActivityNavigator().route(this, info.getPageIndex(), 
                info.getOrder(), 0, info.getBanner());
            ret = true;
            break;
          }
          case 105: {
            new IntentRouterImpl().route(this, 
                info.getType(), 105, 
                0, info.getBanner());
            ret = true;
            break;
          }
          case 107: {
            new ActivityNavigator().route(this, 
                info.getGroupId(), info.getOrder(), 0, 
                info.getBanner());
            
            ret = true;
            break;
          }
          case 108: {
            // The page is routed unless it is -1, in which case the category id is routed instead.
            // For example, page -1 with category 12 routes 12, and page 3 routes 3.
            new IntentRouterImpl().route(this, 
                info.getPage() == -1 ? info.getCategoryId() : info
                    .getPage(), 108, 
                    0, info.getBanner());
            
            ret = true;
            break;
          }
          case 101: {
            final Handler handler = this.getHandler();
            // The action and the dialog refer to each other. The dialog is built with the action,
            // and setPopup then gives the action that dialog, which the constructor order alone
            // cannot do. The prompt wraps getImageUrl().
            final ReplyAction action = new ReplyAction(this, info.getCategoryId(), info.getPage(),
                handler);
            this.inputDialog = new InputDialog(this, "对" + info.getImageUrl() + "回复：",
                action, R.string.dialog_hint_status_follow);
            action.setPopup(this.inputDialog);
            this.inputDialog.show();
            ret = true;
            break;
          }
          case 102: {
            final Handler handler = this.getHandler();
            final ForwardAction action = new ForwardAction(this, info.getCategoryId(), handler);
            action.run();
            ret = true;
            break;
          }
          case 104: {
            // The favoriting user's id comes from UserApiImpl.getCount(), the same source onCreate
            // uses for ownUserId.
            BookService userService = new UserApiImpl(this);
            final FavoriteAction action = new FavoriteAction(userService.getCount(), info.getCategoryId(), 
                this.getHandler(), this);
            
            action.run();
            ret = true;
            break;
          }
          case 112: {
            
            ret = true;
            break;
          }
          default:
          ret = super.onContextItemSelected(item);
          break;
        }
    } else {
      final Handler handler = this.getHandler();
      // For types 2 and 3, selectedPosition indexes userItems, so it must lie within that list's
      // size.
      final ReaderSettings model = (ReaderSettings) this.userItems.get(this.selectedPosition);
      switch (item.getItemId()) {
        case 1: {
          final QueueTask action = new QueueTask(this, model, handler);
          action.run();
          ret = true;
          break;
        }
        case 3: {
          // Wired like the reply case: the dialog is created with the action, and setPopup links
          // it back. The prompt includes the user's getFontName().
          final ProfileSaveAction action = new ProfileSaveAction(this, model, handler);
          this.inputDialog = new InputDialog(this, "给" + model.getFontName() + "发私信：",
              action, R.string.dialog_hint_msg_follow);
          action.setPopup(this.inputDialog);
          this.inputDialog.show();
          ret = true;
          break;
        }
        case 4: {
          ret = true;
          break;
        }
        case 5: {
          // Routes with code 105, like the ReadItem branch, but here with the user's
          // getPageWidth() and an empty banner.
          new IntentRouterImpl().route(this, 
              model.getPageWidth(), 105, 
              0, "");
          ret = true;
          break;
        }
        case 8: {
          final ChatHistoryDialog dialog = new ChatHistoryDialog(this, handler, model.getPageWidth());
          // The value 1 is Window.FEATURE_NO_TITLE. Window features have to be requested before a
          // dialog's content is set, so this call comes before show().
          dialog.requestWindowFeature(1);
          dialog.show();
          ret = true;
          break;
        }
        default:
          ret = super.onContextItemSelected(item);
          break;
      }
    }
    return ret;
  }
}
