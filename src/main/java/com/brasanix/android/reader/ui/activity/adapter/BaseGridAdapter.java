/*
 * Base grid adapter whose loadMore inflates the grid loading footer and asks the stored
 * ToggleCallback for the given page, passing a fixed 30 where the list base passes 10. Subclasses
 * must set inflater and loader before calling it.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.callback.ToggleCallback;

import java.util.List;

public class BaseGridAdapter extends SimpleAdapter {
	protected LayoutInflater inflater;
	protected ToggleCallback loader;

	public BaseGridAdapter(Context context,
			List data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);

	}

	public final View loadMore(int pageNo, boolean hasMore) {
		RelativeLayout v = (RelativeLayout) this.inflater.inflate(
				R.layout.fetch_more_grid_loading, null);
		this.loader.onToggle((int) (pageNo), 30, hasMore);
		return v;
	}
}
