/*
 * Lists book downloads and follows their progress. onStart registers UpdateDownloadStatusReceiver
 * for the download message action, and onStop unregisters it. onCreate starts the download monitor
 * and posts a DownloadListLoader with an empty list for the list view. onDestroy stops
 * DownloadMonitorService.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.os.service.DownloadMonitorService;
import com.brasanix.android.reader.os.service.receiver.UpdateDownloadStatusReceiver;
import com.brasanix.android.reader.ui.activity.adapter.DownloadListAdapter;

import java.util.ArrayList;

/**
 * <p/>
 * 书籍下载页面
 */
public class MyBrasaNixDownloadsActivity extends BaseActivity {
    /**
     * 广播接收 更新下载状态
     */
    UpdateDownloadStatusReceiver statusReceiver;
    //下载进度View
    ListView downloadListView;
    //下载列表适配器
    DownloadListAdapter downloadAdapter;
    private Handler handler;

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    public final void loadData() {
    }

    //注册 UpdateDownloadStatusReceiver
    @Override
    protected void onStart() {
        // One receiver is made on the first start and reused, registered on every onStart and
        // matched by the unregister in onStop.
        if (statusReceiver == null)
            statusReceiver = new UpdateDownloadStatusReceiver(this.application);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brasanix.reader.service.download.msg");
        // The receiver is built with the application field, which onCreate sets before onStart
        // runs.
        this.registerReceiver(statusReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (statusReceiver != null)
            this.unregisterReceiver(statusReceiver);
    }

    /**
     * Set in onCreate; onStart depends on it being non-null when it first builds the receiver.
     */
    ReaderApplication application;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        application = (ReaderApplication) getApplication();
        setContentView(R.layout.my_brasanix_download_list);
        handler = new Handler();
        initMainViews(true);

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

        startDownloadMonitor();
        downloadListView = (ListView) findViewById(R.id.myDownloadListView);
        ArrayList downloadList = new ArrayList();
        // Posting from onCreate makes the loader run after onCreate returns, once the layout and
        // list view exist.
        handler.post(new DownloadListLoader(this, downloadList));
    }

    /**
     * 停止下载监听 Service
     */
    @Override
    protected void onDestroy() {
        // Stops the service before the base class tears down the activity.
        Intent intent = new Intent(this, DownloadMonitorService.class);
        this.stopService(intent);
        super.onDestroy();
    }
}
