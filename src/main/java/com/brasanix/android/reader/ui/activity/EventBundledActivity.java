package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.actions.FavoriteAction;
import com.brasanix.android.reader.ui.actions.ForwardAction;
import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.actions.ReplyAction;
import com.brasanix.android.reader.ui.actions.SmsShareAction;
import com.brasanix.android.reader.ui.activity.adapter.MicroblogAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.InputDialog;
import com.brasanix.android.reader.ui.widgets.tabs.EventTabs;

import java.util.List;

/**
 * 动态页面：动态大厅与好友动态两个标签，分页显示。
 */
public class EventBundledActivity extends BaseActivity implements ToggleCallback {

	ListView listView;
	List eventList;
	/* 标注动态类型：2 大厅，3 好友 */
	Integer statusType = 2;
	/* 选中位置 */
	int selectedPosition = 0;
	MicroblogAdapter eventAdapter;

	Handler handler = new EventMessageHandler(this);

	/**
	 * Builds the adapter over the list and binds it; eventList keeps the rows shown.
	 */
	static void setupAdapter(EventBundledActivity activity, Object list) {
		activity.eventAdapter = new MicroblogAdapter(activity, activity.listView, (List) list, activity, activity.handler);
		activity.listView.setAdapter(activity.eventAdapter);
		// eventList must match the adapter's rows, because onContextItemSelected indexes it with
		// selectedPosition.
		activity.eventList = (List) list;
	}

	/**
	 * Message 2. Precondition: setupAdapter has already built eventAdapter.
	 */
	static void updateAdapter(EventBundledActivity activity, Object list) {
		activity.eventAdapter.setItems((List) list);
		activity.eventAdapter.notifyDataSetInvalidated();
		activity.eventAdapter.notifyDataSetChanged();
		activity.eventList = (List) list;
	}

	/* 无适配器时发送消息1，否则发送消息2 */
	static void setEvents(EventBundledActivity activity, List list) {
		// The adapter is checked on the calling thread when the message is sent, not when the
		// handler handles it.
		if (activity.eventAdapter == null) {
			Message message = activity.handler.obtainMessage(1, list);
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(2, list);
			activity.handler.sendMessage(message);
		}
	}

	/**
	 * Dropping the adapter makes the next setEvents build a new one for a fresh first page.
	 */
	static void clearAdapter(EventBundledActivity activity) {
		activity.eventAdapter = null;
	}

	final void hideLoading() {
		refreshContent();
	}

	final void showLoading() {
		updateUi();
	}

	/**
	 * Blocks on the network unless useCache finds the page stored, so it runs on the load threads.
	 * Type 3 lists the friends' events, any other type the events hall.
	 */
	final List fetchEvents(int statusType, int page, int pageSize, boolean useCache) {
		NoteApi api = new SnsTalkService(this);
		// The user id is read fresh on every fetch.
		int userId = new UserApiImpl(this).getCount();
		if (statusType == 3) {
			return api.listTopics(this, userId, page, pageSize, useCache);
		}
		return api.listCategoryFiltered(this, userId, page, pageSize, useCache);
	}

	public final void setStatusType(Integer type) {
		// Setting the type loads nothing by itself.
		this.statusType = type;
	}

	@Override
	public final void onToggle(int page, int pageSize, boolean useCache) {
		// Each call starts its own thread, and earlier loads are neither merged nor stopped.
		new EventListLoadThread(this, page, pageSize, useCache).start();
	}

	/**
	 * The refresh button reloads the first page of the tab shown, from the network.
	 */
	@Override
	public final void loadData() {
		// Pages start at 1 and hold 10 rows. useCache false skips the stored page.
		onToggle(1, 10, false);
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_bundled);
		initMainViews(true);
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(true);
		initMicroblogNav(false);
		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();
		// The list view must be set before EventTabs.bind, whose tab click starts the first load.
		listView = (ListView) findViewById(R.id.eventBundledListView);
		listView.setOnScrollListener(new EventScrollPrefetcher(this));
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnItemLongClickListener(new EventItemLongClickListener(this));
		// statusType starts at 2, so the hall tab is the one bound first.
		new EventTabs().bind(this, new EventLoadCallback(this), statusType, handler);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// This is read before the switch, so every id, including those passed to BaseActivity,
		// needs eventList to hold selectedPosition.
		ReadItem menuItem = (ReadItem) eventList.get(selectedPosition);
		boolean done = true;
		switch (item.getItemId()) {
		case 101:
			ReplyAction replyAction = new ReplyAction(this, menuItem.getCategoryId(), menuItem.getPage(), handler);
			dialog = new InputDialog(this, "对" + menuItem.getImageUrl() + "回复：", replyAction, R.string.dialog_hint_status_follow);
			replyAction.setPopup(dialog);
			dialog.show();
			break;
		case 102:
			new ForwardAction(this, menuItem.getCategoryId(), handler).run();
			break;
		case 103:
			new SmsShareAction(this).onText(menuItem.getTitle4());
			break;
		case 104:
			new FavoriteAction(new UserApiImpl(this).getCount(), menuItem.getCategoryId(), handler, this).run();
			break;
		case 105:
			new IntentRouterImpl().route(this, menuItem.getType(), 105, 0, menuItem.getBanner());
			break;
		case 106:
			new ActivityNavigator().route(this, menuItem.getGroupId(), menuItem.getOrder(), 0, menuItem.getBanner());
			break;
		case 107:
			new ActivityNavigator().route(this, menuItem.getPageIndex(), menuItem.getOrder(), 0, menuItem.getBanner());
			break;
		case 108:
			// Falls back to categoryId when page is -1.
			new IntentRouterImpl().route(this, menuItem.getPage() == -1 ? menuItem.getCategoryId() : menuItem.getPage(), 108, 0, menuItem.getBanner());
			break;
		case 109:
			new IntentRouterImpl().route(this, menuItem.getFlag(), 109, menuItem.getTotalCount(), menuItem.getBanner());
			break;
		case 111:
			new ActivityNavigator().route(this, menuItem.getPageIndex(), menuItem.getOrder(), menuItem.getCategoryId(), menuItem.getBanner());
			break;
		// Handled with no action, so BaseActivity never sees id 112.
		case 112:
			break;
		default:
			done = super.onContextItemSelected(item);
		}
		return done;
	}
}
