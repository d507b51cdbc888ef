/*
 * Dialog that lists chat history records in a ListView. onCreate posts a loading indicator, reads
 * page 1 of up to 20 records for the category from LocalCommentRepository, and hands them to
 * showItems, which posts hiding the indicator and then a result runnable to the handler. The
 * static helpers bindItems, updateItems and clearAdapter let those posted runnables either build a
 * new adapter or refill the existing one. onToggle starts a LoadPageThread to fetch another page,
 * and a scroll listener is attached to the list.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.LocalCommentRepository;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.widgets.popup.PrivateMsgAdapter;

import java.util.List;

public final class ChatHistoryDialog extends Dialog implements ToggleCallback {

	public ChatHistoryDialog(Activity activity, Handler handler, int categoryId) {
		super(activity);
		
		this.handler = handler;
		this.activity = activity;
		this.categoryId = categoryId;
	}
	
	/**
	 * Last list given to bindItems or updateItems; it may be null.
	 */
	List items;
	private TextView closeView;
	ListView listView;
	TextView waitView;
	ProgressBar progressBar;
	PrivateMsgAdapter adapter;
	private RelativeLayout container;
	private AbsListView.OnScrollListener scrollListener = new PagedScrollListener(this);
	Handler handler;
	Activity activity;
	int categoryId;

	/**
	 * Posts instead of changing views directly, so the loading indicator is shown on the handler's
	 * thread.
	 */
	final void scheduleRefresh() {
		handler.post(new ShowLoadingRunnable(this));
	}
	
	/**
	 * Always builds a fresh adapter over newItems, even when that list is null, and posts the
	 * empty-state runnable when it is null or empty.
	 */
	static void bindItems(ChatHistoryDialog dialog, List newItems) {
		dialog.adapter = new PrivateMsgAdapter(dialog.activity, dialog.listView, newItems, dialog, dialog.handler);
		dialog.listView.setAdapter(dialog.adapter);
		dialog.items = newItems;
		if (dialog.items == null || dialog.items.isEmpty()) {
			dialog.handler.post(new ShowEmptyRunnable(dialog));
		}
	}
	
	/**
	 * Both runnables go to the same handler in this order, so the loading indicator is hidden
	 * before the results are applied.
	 */
	final void showItems(List newItems) {
		handler.post(new HideLoadingRunnable(this));
		handler.post(new ResultRunnable(this, newItems));
	}
	
	/**
	 * Needs the adapter created by bindItems, because clearAdapter leaves it null.
	 */
	static void updateItems(ChatHistoryDialog dialog, List newItems) {
		dialog.adapter.setMessages(newItems);
		dialog.adapter.notifyDataSetInvalidated();
		dialog.adapter.notifyDataSetChanged();
		dialog.items = newItems;
	}
	
	static void clearAdapter(ChatHistoryDialog dialog) {
		dialog.adapter = null;
	}
	
	@Override
	public final void onToggle(int page, int historyCount, boolean isRefresh) {
		new LoadPageThread(this, page, historyCount).start();
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chat_history_list);
		closeView = (TextView) findViewById(R.id.close);
		listView = (ListView) findViewById(R.id.listView);
		waitView = (TextView) findViewById(R.id.plsWait);
		progressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
		container = (RelativeLayout) findViewById(R.id.chatHistoryDialogBox);
		container.setBackgroundResource(R.drawable.bg);
		listView.setOnScrollListener(scrollListener);
		closeView.setOnClickListener(new CancelClickListener(this));
		// Shows the loading indicator before the record read below.
		scheduleRefresh();
		
		BookService bookService = new UserApiImpl(activity);
		// Reads page 1 with a page size of 20; bookService.getCount() supplies the first argument.
		List items = new LocalCommentRepository(activity).listRecords(bookService.getCount(), categoryId, 1, 20);
		
		showItems(items);
	}

}
