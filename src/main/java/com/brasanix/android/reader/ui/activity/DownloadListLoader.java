/*
 * Fills the caller's list with download entries and attaches an adapter if none exists yet. It
 * reads from the application cache when one is set. Otherwise it loads every entry through
 * DownloadTask and stores the result as the cache. Either way, the adapter is created only once
 * and is shared by the status receiver and the ListView.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.SyncTask;
import com.brasanix.android.reader.download.DownloadTask;
import com.brasanix.android.reader.ui.activity.adapter.DownloadListAdapter;

import java.util.List;

final class DownloadListLoader implements Runnable {

    private MyBrasaNixDownloadsActivity activity;

    private final List list;

    DownloadListLoader(MyBrasaNixDownloadsActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        // Entries are added to the caller's list rather than replacing it, so a non-empty list
        // passed in keeps its old items ahead of the new ones.
        if (activity.application.getCachedList() != null) {
            list.addAll(activity.application.getCachedList());
        } else {
            System.out.println("Get download model from database in Activity");
            SyncTask downloadTask = new DownloadTask(activity);
            list.addAll(downloadTask.loadAll());
            // Caching here means the next run takes the first branch and skips the database load.
            activity.application.setCachedList(list);

        }
        // When an adapter already exists, the list filled above is not handed to it.
        if (activity.downloadAdapter == null) {
            activity.downloadAdapter = new DownloadListAdapter(activity, list);
            activity.statusReceiver.setAdapter(activity.downloadAdapter);
            activity.downloadListView.setAdapter(activity.downloadAdapter);
        }
    }

}
