/*
 * Shows the user's private messages in a list, with a box type and a clear-box action. Loading
 * runs on worker threads (MyPrivateMsgsInitThread, MyPrivateMsgsLoadThread) that fetch a page
 * through loadMessages and hand it to deliverMessages. deliverMessages posts the page to the
 * handler, so list changes happen on the UI thread. boxType selects both the service call that
 * fetches data and the mode the adapter renders, and messages holds the same list the adapter was
 * last given. The handler is created in the constructor, so it exists before onCreate sends its
 * first messages.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.NoteApi;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.adapter.PrivateMsgListAdapter;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.listener.ItemClickListener;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

public class MyBrasaNixPrivateMsgsActivity extends BaseActivity implements ToggleCallback {

	private ImageButton clearMsgButton;
	TextView rightTabLabel;
	TextView leftTabLabel;
	Button leftCursorButton;
	Button rightCursorButton;
	ListView messageListView;
	PrivateMsgListAdapter messageAdapter;
	private final static int MSG_INBOX = 100;
	/**
	 * Starts at MSG_INBOX; any other value makes loadMessages call listCategory and makes
	 * showAlert use the second title and message.
	 */
	int boxType = MSG_INBOX;
	Handler handler;
	List<ReadItem> messages;

	public MyBrasaNixPrivateMsgsActivity() {

		handler = new MyPrivateMsgsHandler(this);
	}

	private AbsListView.OnScrollListener scrollListener = new MyPrivateMsgsScrollListener(
			this);

	/**
	 * Posts what 3, then what 8 carrying an empty list, and only then starts the init thread. Both
	 * messages are queued before the thread runs, so on this handler's queue they come ahead of
	 * anything the thread later sends to it.
	 */
	final void loadInitialMessages() {
		handler.sendEmptyMessage(3);
		Message message = handler.obtainMessage(8, new ArrayList());
		handler.sendMessage(message);
		(new MyPrivateMsgsInitThread(this)).start();
	}

	/**
	 * Fetches one page for the current box; page and pageSize pass straight through, so loadData's
	 * call asks for page 1 with 10 items. The user id comes from getCount on UserApiImpl.
	 */
	static List loadMessages(MyBrasaNixPrivateMsgsActivity activity, int page, int pageSize) {
		int userId = new UserApiImpl(activity).getCount();
		NoteApi msgService = new SnsTalkService(activity);
		return activity.boxType == MSG_INBOX
				? msgService.listNotesByContext(activity, userId, page, pageSize)
				: msgService.listCategory(activity, userId, page, pageSize);
	}

	/**
	 * Wraps the list in a new adapter and stores the same list reference in messages, which
	 * loadData later clears.
	 */
	static void initAdapter(MyBrasaNixPrivateMsgsActivity activity, Object data) {
		activity.messageAdapter = new PrivateMsgListAdapter(activity, activity.messageListView, (List) data,
				activity, activity.handler, activity.boxType);
		activity.messageListView.setAdapter(activity.messageAdapter);
		activity.messages = (List) data;
	}

	/**
	 * The message code depends on whether an adapter exists: what 6 while messageAdapter is null,
	 * what 7 once one is set. This lets the handler treat the first page differently from later
	 * ones.
	 */
	static void deliverMessages(MyBrasaNixPrivateMsgsActivity activity, List list) {
		if (activity.messageAdapter == null) {
			Message message = activity.handler.obtainMessage(6, list);
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(7, list);
			activity.handler.sendMessage(message);
		}
	}

	/**
	 * Re-applies boxType because it may have changed since the adapter was built. Both
	 * notifications are sent only after the items and mode are set.
	 */
	static void refreshAdapter(MyBrasaNixPrivateMsgsActivity activity, Object data) {
		activity.messageAdapter.setItems((List) data);
		activity.messageAdapter.setMode(activity.boxType);
		activity.messageAdapter.notifyDataSetInvalidated();
		activity.messageAdapter.notifyDataSetChanged();
		activity.messages = (List) data;
	}

	/**
	 * Asks for confirmation before clearing the current box. The title and message depend on
	 * boxType; the positive button hands off to ConfirmDeleteMsgsListener and the negative button
	 * to PrivateMsgsDismissListener.
	 */
	protected final void showAlert() {
		
		
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        if(this.boxType == MSG_INBOX){
        	builder1.setTitle("清空收件箱");
        	builder1.setMessage("清空后将无法找回您的私信。您确定要清空收件箱吗？");
        }else{
        	builder1.setTitle("清空发件箱");
        	builder1.setMessage("清空后将无法找回您的私信。您确定要清发收件箱吗？");
        }        
        builder1.setPositiveButton("确定", new ConfirmDeleteMsgsListener(this));
        builder1.setNegativeButton("取消", new PrivateMsgsDismissListener(this));
        builder1.show();
	}

	/**
	 * Run by the handler on the UI thread, so the loading views change at once and a placeholder
	 * text posted after the load stays shown.
	 */
	final void hideProgress() {
		new HideLoadingRunnable(this).run();
	}

	/**
	 * Runs ShowLoadingRunnable directly on the calling thread instead of posting it, just as
	 * hideProgress does.
	 */
	final void showProgress() {
		new ShowLoadingRunnable(this).run();
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onToggle(int i, int j, boolean flag) {
		(new MyPrivateMsgsLoadThread(this, i, j)).start();
	}

	@Override
	public final void loadData() {
		// Empties the held list, posts an empty list and what 3, then reloads from page 1.
		messages.clear();
		handler.sendMessage(handler.obtainMessage(8, new ArrayList()));
		handler.sendEmptyMessage(3);
		onToggle(1, 10, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_brasanix_private_msg);
		initMainViews(true);
		leftTabLabel = (TextView) findViewById(R.id.leftItemText);
		rightTabLabel = (TextView) findViewById(R.id.rightItemText);
		leftCursorButton = (Button) findViewById(R.id.subMenuLeftCursorButton);
		rightCursorButton = (Button) findViewById(R.id.subMenuRightCursorButton);
		messageListView = (ListView) findViewById(R.id.privateMsgListView);
		clearMsgButton = (ImageButton) findViewById(R.id.clearMsgBox);
		clearMsgButton
				.setOnClickListener(new PrivateMsgsActionClickListener(this));	
		leftCursorButton.setVisibility(View.VISIBLE);
		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(false);
		initMicroblogNav(false);
		leftTabLabel.setOnClickListener(new PrivateMsgsTabClickListener2(this));
		rightTabLabel.setOnClickListener(new PrivateMsgsTabClickListener(this));
		handler.sendEmptyMessage(3);
		// The left tab starts highlighted in the touch color and the right tab in white.
		leftTabLabel.setTextColor(getResources().getColor(
				R.color.main_menu_touch));
		rightTabLabel.setTextColor(getResources().getColor(R.color.white));
		messageListView.setOnItemClickListener(new ItemClickListener());
		messageListView.setOnScrollListener(scrollListener);
		// Called last, so the list view, adapter target and listeners all exist before the init
		// thread's results arrive.
		loadInitialMessages();
	}
}
