/*
 * On a broadcast, looks up the download profile kept under id -2 and acts only when its page count
 * is 2 and the app is not already exiting. If the profile's body equals the app_version string,
 * the count is set to 3 and saved. Otherwise the file at the profile's local path, if it exists,
 * is handed to ApkInstaller and BaseActivity.exiting is set.
 */
package com.brasanix.android.reader.os.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.DownloadTask;
import com.brasanix.android.reader.data.update.installer.apk.ApkInstaller;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.io.File;

public class NoticeAppFinishDownloadReceiver extends BroadcastReceiver {
	
	private BaseActivity activity;
	
	public NoticeAppFinishDownloadReceiver(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int bookId = -2;
		ChapterContent appInfo = UserDataStore.getInstance(activity).getDownloadProfile(bookId);
		if(appInfo != null && appInfo.getPageCount() == 2 &&  !BaseActivity.exiting){
			String curVersionName = activity.getResources().getString(R.string.app_version);
			if(appInfo.getBody().equals(curVersionName)){
				appInfo.setPageCount(3);
				UserDataStore.getInstance(activity).addOrUpdateAppDownloadProfile(appInfo, true);
			} else {
				String currentPath = DownloadTask.getLocalPath(appInfo.getSummary(), activity, appInfo.getCharCount(), appInfo.getChapterIndex());
				if(currentPath != null && !currentPath.equals("")){
					File file = new File(currentPath);
	           		if(file.exists()){
	           			ApkInstaller au = new ApkInstaller(activity);
	           			au.install(file);
	           		}
				}
				// Set even when no file was found, so later broadcasts skip this branch through
				// the exiting check.
				BaseActivity.exiting = true;
			}
		}
	}

}
