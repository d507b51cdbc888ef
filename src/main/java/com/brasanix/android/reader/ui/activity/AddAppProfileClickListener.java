/*
 * Queues an app for download when it has a usable download URL, and shows a tip otherwise. The
 * app's details are packed into a ChapterContent record and stored as a download profile. The
 * record is then handed to the application, and the download queue dialog opens.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ChapterContent;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class AddAppProfileClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    AddAppProfileClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        // The download URL must be non-null, non-empty and different from the platform URL; every
        // other case falls through to the tip below.
        if (this.setup.activity.appInfo.getDownloadUrl() != null && !this.setup.activity.appInfo.getDownloadUrl().equals("") && !this.setup.activity.appInfo.getDownloadUrl().equals(this.setup.activity.appInfo.getPlatformUrl())) {
            // The chapter fields carry app data: the chapter index holds the app id, the summary
            // holds the download URL and the char count holds the app type, with the offsets and
            // page count set to zero.
            ChapterContent chapter = new ChapterContent();
            chapter.setChapterIndex(this.setup.activity.appInfo.getAppId());
            chapter.setTitle(this.setup.activity.appInfo.getAppName());
            chapter.setEndOffset(0);
            chapter.setStartOffset(0);
            chapter.setSummary(this.setup.activity.appInfo.getDownloadUrl());
            chapter.setPageCount(0);
            chapter.setCharCount(this.setup.activity.appInfo.getAppType());
            UserDataStore.getInstance(this.setup.activity).addOrUpdateAppDownloadProfile(chapter, false);
            // The profile is saved before the download starts; the monitor and the downloads
            // screen take the tasks from the application.
            ((ReaderApplication) this.setup.activity.getApplication()).addChapter(chapter);
            AppDetailActivity.showDownloadQueueDialog(this.setup.activity);
            return;
        }
        // Tells the user that the phone does not support this platform's app.
        new TipAlert(this.setup.activity, "您的手机不支持该平台应用！", 0, 2, this.setup.activity.mainFrame).show();
    }
}
