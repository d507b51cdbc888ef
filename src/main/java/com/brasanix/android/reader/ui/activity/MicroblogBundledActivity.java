/*
 * Shows a list of microblog posts in a ListView and offers a context menu of actions on the item
 * at selectedPosition. Loading starts in onToggle, which runs a MicroblogBundledLoadThread off the
 * UI thread. fetchStatuses picks the NoteApi list call by operateType, and postStatuses hands the
 * resulting list to the shared handler. setupAdapter and updateAdapter install or refresh the
 * adapter and keep items pointing at the same list that onContextItemSelected indexes. onCreate
 * reads the starting statusType from the intent and binds the tabs, which receive the load
 * listener and the handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.MicroblogAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.actions.FavoriteAction;
import com.brasanix.android.reader.ui.actions.ForwardAction;
import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.actions.ReplyAction;
import com.brasanix.android.reader.ui.actions.SmsShareAction;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.InputDialog;
import com.brasanix.android.reader.ui.widgets.tabs.MicroblogTabs;

import java.util.List;

/**
 * 微博主页面
 */
public class MicroblogBundledActivity extends BaseActivity implements ToggleCallback {
	
	ListView listView;  
	List<ReadItem> items;
	/*标注微博类型*/
	Integer statusType = 4;
	/**
	 * Set from the IS_FORCE_REFRESH extra only when STATUS_TYPE is present; clearForceRefresh
	 * resets it to false.
	 */
	boolean forceRefresh = false;
	/*选中位置*/
	int selectedPosition = 0;
	/**
	 * Null until setupAdapter runs and again after clearAdapter; postStatuses chooses its message
	 * code from this null check.
	 */
	MicroblogAdapter adapter;
	
	/**
	 * Handed to MicroblogTabs in onCreate.
	 */
	private ToggleCallback statusListener = new MicroblogBundledLoadListener(this);
	
	/**
	 * Shared with the adapter, the tabs and the context-menu actions, and returned by getHandler;
	 * postStatuses sends every fetched list through it.
	 */
	Handler handler = new MicroblogBundledHandler(this);
	private AbsListView.OnScrollListener scrollListener = new MicroblogBundledScrollListener(this);
	
	/**
	 * Builds a new adapter over list and points items at the same list, so a later lookup by
	 * selectedPosition reads the rows the ListView shows.
	 */
	static void setupAdapter(MicroblogBundledActivity activity, Object list) {
		activity.adapter = new MicroblogAdapter(activity, activity.listView, (List) list, activity, activity.handler);
		activity.listView.setAdapter(activity.adapter);
		activity.items = (List) list;
	}
	
	/*无适配器时发送消息1，否则发送消息2*/
	static void postStatuses(MicroblogBundledActivity activity, List list) {
		// obtainMessage carries list as the message's obj; once clearAdapter has run, the next
		// call sends code 1 again.
		if (activity.adapter == null) {
			Message message = activity.handler.obtainMessage(1, list);
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(2, list);
			activity.handler.sendMessage(message);
		}
	}
	
	/**
	 * Replaces the adapter's rows in place instead of building a new adapter, so it needs a
	 * non-null adapter, the case in which postStatuses sends code 2.
	 */
	static void updateAdapter(MicroblogBundledActivity activity, Object list) {
		activity.adapter.setItems((List) list);
		activity.adapter.notifyDataSetInvalidated();
		activity.adapter.notifyDataSetChanged();
		activity.items = (List) list;
	}
	
	static void clearForceRefresh(MicroblogBundledActivity activity) {
		activity.forceRefresh = false;
	}
	
	static void clearAdapter(MicroblogBundledActivity activity) {
		activity.adapter = null;
	}
	
	@Override
	public final void onToggle(int operateType, int page, boolean refresh){
		// Each call starts a new thread, so the network load stays off the UI thread; calls are
		// not queued or cancelled here.
		new MicroblogBundledLoadThread(this, operateType, page, refresh).start();
	}
	
	//发送listXXX调用请求
	public final List fetchStatuses(int operateType, int categoryId, int pageIndex, boolean refresh)
	{ 
		// Maps operateType to a NoteApi call for the current user: 1 recent, 4 search, 5 filtered
		// notes (user id passed twice, last flag true), 6 ranking; any other value, such as 2,
		// also goes to listSearch. The call's result is returned as is, null included.
		NoteApi api = new SnsTalkService(this);
		List results = null;
		// The user id comes from UserApiImpl.getCount(), the same source the favorite action uses.
		int userId = new UserApiImpl(this).getCount();
		if (operateType == 1)
		{
			results = api.listRecent(this, userId, categoryId, pageIndex, refresh);
		}
		else if (operateType == 4)
		{
			results = api.listSearch(this, userId,categoryId, pageIndex, refresh);
		}
		else if (operateType == 5)
		{
			results = api.listFilteredNotes(this, userId, userId, categoryId, pageIndex, refresh, true);
		}
		else if (operateType == 6)
		{ 
			results = api.listRanking(this, userId, categoryId, pageIndex, refresh);
		}
		else
		{
			results = api.listSearch(this, userId,categoryId, pageIndex, refresh);
		}
		return results;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.microblog_bundled);
		setTitleBarVisible(true);

        // Without extras statusType is 4; with extras but no STATUS_TYPE it keeps its field
        // default, also 4. Only an intent carrying STATUS_TYPE sets forceRefresh and shows the
        // new-reply toast.
        if(getIntent().getExtras()==null){
        	this.statusType = 4;
        }else if(getIntent().getExtras().get("STATUS_TYPE")!=null){
        	this.statusType = (Integer) getIntent().getExtras().get("STATUS_TYPE");
        	this.forceRefresh =getIntent().getBooleanExtra("IS_FORCE_REFRESH",false);
        	Toast.makeText(this, "你有新回复！", Toast.LENGTH_LONG).show();
        }
		
		// Found after setContentView and before the tab binding that follows.
		listView = (ListView) findViewById(R.id.microblogBundledListView);
		listView.setOnScrollListener(scrollListener);
		setBackButtonVisible(false);
		setHomeButtonVisible(false);
		setSearchButtonVisible(false);
		setMenuButtonVisible(false);
		setRefreshButtonVisible(true);
		initBackButton();
		initHomeButton();
		initSearchButton();
		
		initMenuButton();
		initRefreshButton();
		//绑定菜单
		new MicroblogTabs().bind(this, statusListener, statusType, handler);
	    listView.setOnItemClickListener(new ItemClickListener());
		//长按快速菜单
		this.listView.setOnItemLongClickListener(new MicroblogBundledLongClickListener(this));
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// items must already hold the list from setupAdapter, and selectedPosition must be within
		// its bounds.
		ReadItem menuItem = (ReadItem)items.get(selectedPosition);
		boolean done = true;
		
		switch (item.getItemId()) {
			/*微博回复*/
			case 101:
				// The reply prompt names the author with the item's imageUrl field, the slot the
				// detail screen fills with the user name; the dialog is handed to the action
				// before it is shown.
				ReplyAction replyAction = new ReplyAction(this,menuItem.getCategoryId(),menuItem.getPage(),handler);
				dialog = new InputDialog(this, "对" + menuItem.getImageUrl()+"回复：", replyAction, R.string.dialog_hint_status_follow);
				replyAction.setPopup(dialog);
				dialog.show();
				break;
			/*微博转发*/
			case 102:
				new ForwardAction(this, menuItem.getCategoryId(), handler).run();
				break;
			/*短信分享*/
		    case 103:
			    new SmsShareAction(this).onText(menuItem.getTitle4());
				break;
			/*加入收藏夹*/
		    case 104:
		    	BookService DBUtil = new UserApiImpl(this);
		    	int userId = DBUtil.getCount();
			    new FavoriteAction(userId, menuItem.getCategoryId(), handler, this).run();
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
		    	// A page of -1 falls back to categoryId: page -1 with categoryId 42 routes 42,
		    	// while page 7 routes 7.
		    	new IntentRouterImpl().route(this, menuItem.getPage()==-1?menuItem.getCategoryId():menuItem.getPage(), 108, 0, menuItem.getBanner());
			    break;
		    case 109:
		    	new IntentRouterImpl().route(this, menuItem.getFlag(), 109, menuItem.getTotalCount(), menuItem.getBanner());
		    	break;
		    case 111:
		    	new ActivityNavigator().route(this, menuItem.getPageIndex(), menuItem.getOrder(), menuItem.getCategoryId(), menuItem.getBanner());
		    	break;
		    case 112:
			    // 112 is consumed with no action, so the method returns true.
			    break;
			default: done = super.onContextItemSelected(item);
		}
		
        return done;
    }

	public final void recordStatistics() {
	}

	/**
	 * The refresh button reloads the first page of the tab shown, from the network.
	 */
	@Override
	public final void loadData() {
		// The arguments are fixed at operateType 1, page 10 and refresh false, whatever statusType
		// holds.
		onToggle(1, 10, false);
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	public final void setStatusType(Integer position) {
		// Only stores the value; no load is started here.
		this.statusType = position;
	}
	
	
	
}
