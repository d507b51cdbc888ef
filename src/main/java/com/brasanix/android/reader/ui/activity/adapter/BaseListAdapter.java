/*
 * Base list adapter that supplies two special rows. One is a loading footer that also triggers the
 * ToggleCallback for a page; the other is a refresh header showing the last update time.
 * Subclasses must assign inflater and loader before either row is built.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.List;

public class BaseListAdapter extends ArrayAdapter {
	protected ToggleCallback loader;
	protected LayoutInflater inflater;

	public BaseListAdapter(Context context, int textViewResourceId, List items) {
		super(context, textViewResourceId, items);
	}

	public View loadMore(int pageNo, boolean hasMore) {
		RelativeLayout v = (RelativeLayout) this.inflater.inflate(
				R.layout.fetch_more_loading, null);
		this.loader.onToggle((int) (pageNo), 10, hasMore);
		return v;
	}

	public final View createRefreshHeader(String lastUpdateTime) {
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.refresh_list, null);

		TextView lastTimeView = (TextView) view
				.findViewById(R.id.lastUpdateTime);
		// The time is prefixed with a fixed Chinese label meaning last update. The header is made
		// clickable through a listener bound to this adapter.
		lastTimeView.setText("上次更新：" + lastUpdateTime);
		view.setOnClickListener(new LoadMoreClickListener(this));
		return view;
	}

}
