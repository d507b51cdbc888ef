/*
 * Refreshes the download list on each broadcast by reloading the adapter's items from the
 * application's chapters and notifying the adapter. Broadcasts are ignored until setAdapter
 * supplies an adapter.
 */
package com.brasanix.android.reader.os.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.ui.activity.adapter.DownloadListAdapter;

public class UpdateDownloadStatusReceiver extends BroadcastReceiver {
	
	private DownloadListAdapter adapter;
	
	private ReaderApplication application;
	
	public UpdateDownloadStatusReceiver(ReaderApplication application){
		this.application = application;
	}
	
	/**
	 * Passing null makes later broadcasts do nothing.
	 */
	public final void setAdapter(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(adapter != null){
			adapter.setItems(application.getChapters());
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}
	}
}
