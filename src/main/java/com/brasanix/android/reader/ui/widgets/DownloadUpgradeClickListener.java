/*
 * Turns a click on the update dialog into a download task. It builds a ChapterContent from fixed
 * values plus the dialog's appInfo summary, body and image count, and stores it as an app download
 * profile. It then registers the task with the application, starts the activity's download monitor
 * and closes the dialog.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ChapterContent;

final class DownloadUpgradeClickListener implements android.view.View.OnClickListener {
    private UpdateDialog dialog;
    
    DownloadUpgradeClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onClick(View v) {
        ChapterContent cc = new ChapterContent();
        cc.setChapterIndex(-2);
        cc.setTitle("示例书城");
        cc.setEndOffset(0);
        cc.setStartOffset(0);
        cc.setSummary(dialog.appInfo.getSummary());
        cc.setPageCount(0);
        cc.setCharCount(3);
        cc.setBody(dialog.appInfo.getBody());
        cc.setImageCount(dialog.appInfo.getImageCount());
        
        final UserDataStore dataStore = UserDataStore.getInstance(dialog.getContext());
        dataStore.addOrUpdateAppDownloadProfile(cc, true);
        // The monitor takes its tasks from the application.
        ((ReaderApplication) dialog.activity.getApplication()).addChapter(cc);
        
        Toast.makeText(dialog.getContext(), "正在下载升级文件……",
                Toast.LENGTH_LONG).show();
        // The chapter is registered with the application before the monitor starts, so the monitor
        // can find it when it begins.
        dialog.activity.startDownloadMonitor();
        dialog.dismiss();
    }
}
