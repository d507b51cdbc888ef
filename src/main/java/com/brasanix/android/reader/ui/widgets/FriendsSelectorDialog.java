/*
 * Full-screen dialog that shows a grid of friends and collects picks in the public selected list.
 * onCreate wires the yes, no and update controls and calls loadFriends(true), which clears
 * selected and starts a LoadListThread. Results come back through showFriends, which posts hiding
 * the loading indicator and then a refresh runnable on the handler. bindFriends builds a new
 * adapter, updateFriends refills the existing one, and both turn the ReaderSettings items into
 * single-entry maps with toPairs. onToggle starts a PageLoadThread to fetch another page.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.popup.FriendsSelectorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FriendsSelectorDialog extends Dialog implements ToggleCallback {

	public FriendsSelectorDialog(Activity activity, int groupId, Handler handler) {
		super(activity);
		
		this.activity = activity;
		this.groupId = groupId;
        // Throws ClassCastException unless the activity is a BaseActivity.
        baseActivity = ((BaseActivity) activity);
        this.handler = handler;
	}
	
	FriendsSelectorAdapter adapter;
	List items;
	Handler handler;
	private RelativeLayout selectionBox;
	TextView waitView;
	private TextView updateView;
	ProgressBar progressBar;
	GridView gridView;
	private Button yesButton;
	private Button noButton;
	/**
	 * Cleared at the start of every loadFriends call, so picks do not carry over between loads.
	 */
	public List selected = new ArrayList();
	Activity activity;
	int groupId;
	BaseActivity baseActivity;

	/**
	 * Wraps each item in its own map keyed by the string form of getBackgroundImage(); a null
	 * image gives the key "null", and items sharing a key still get separate maps.
	 */
	private static List toPairs(List albumImageList) {
		List pairs = new ArrayList();
		for (ReaderSettings aImage : (List<ReaderSettings>) albumImageList) {
			HashMap map = new HashMap();
			map.put((new StringBuilder()).append(aImage.getBackgroundImage()).toString(), aImage);
			pairs.add(map);
		}
		return pairs;
	}
	
	static void showFriends(FriendsSelectorDialog dialog, List list) {
		// Both go to the same handler in this order, so the loading indicator is hidden before the
		// list is refreshed.
		dialog.handler.post(new HideLoadingRunnable2(dialog));
		dialog.handler.post(new RefreshRunnable(dialog, list));
	}
	
	private void loadFriends(boolean success) {
		selected.clear();
		new LoadListThread(this, success).start();
	}
	
	static void bindFriends(FriendsSelectorDialog dialog, List list) {
		// Empty from and to arrays are passed, and the dialog itself is passed for two of the
		// parameters.
		dialog.adapter = new FriendsSelectorAdapter(dialog.activity, dialog.gridView, toPairs(list), new String[0], new int[0], dialog, dialog,
				dialog.handler);
		dialog.gridView.setAdapter(dialog.adapter);
		dialog.items = list;
	}
	
	static void updateFriends(FriendsSelectorDialog dialog, List list) {
		// Needs the adapter created by bindFriends, because clearAdapter leaves it null.
		dialog.adapter.setItems(toPairs(list));
		dialog.adapter.notifyDataSetInvalidated();
		dialog.adapter.notifyDataSetChanged();
		dialog.items = list;
	}
	
	static void reloadFriends(FriendsSelectorDialog dialog) {
		// Reloads with false, while the first load in onCreate uses true.
		dialog.loadFriends(false);
	}
	
	static void showLoading(FriendsSelectorDialog dialog) {
		dialog.handler.post(new ShowLoadingRunnable2(dialog));
	}
	
	static void clearAdapter(FriendsSelectorDialog dialog) {
		dialog.adapter = null;
	}

	@Override
	public final void onToggle(int start, int pageSize, boolean success) {
		new PageLoadThread(this, start, pageSize, success).start();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the fullscreen flag before setContentView, so the status bar is hidden while the
		// dialog shows.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_friends_selector);
        selectionBox = ((RelativeLayout) findViewById(R.id.photoSelectionBox));
        gridView = ((GridView) findViewById(R.id.userPhotoGridView));
        updateView = ((TextView) findViewById(R.id.updateLatestInfo));
        waitView = ((TextView) findViewById(R.id.plsWait));
        progressBar = ((ProgressBar) findViewById(R.id.loadingProgressBar));
        selectionBox.setBackgroundResource(R.drawable.bg);
        yesButton = ((Button) findViewById(R.id.dialogYesButton));
        noButton = ((Button) findViewById(R.id.dialogNoButton));
        yesButton.setOnClickListener(new SubmitClickListener2(this));
        noButton.setOnClickListener(new DismissClickListener5(this));
        updateView.setOnClickListener(new ClearClickListener(this));
        // Runs last, once gridView, waitView and progressBar have been assigned.
        loadFriends(true);
	}

}
