/*
 * Shows an UpdateDialog for the AppInfo stored in AppInfoDatabase each time the broadcast arrives;
 * with no stored AppInfo nothing is shown.
 */
package com.brasanix.android.reader.os.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.brasanix.android.reader.db.AppInfoDatabase;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.AppInfo;
import com.brasanix.android.reader.ui.widgets.UpdateDialog;

public class NoticeUpdateAppReceiver extends BroadcastReceiver {
	
	private BaseActivity activity;
	
	public NoticeUpdateAppReceiver(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AppInfo appInfo = AppInfoDatabase.getInstance(activity).getAppInfo();
		if(appInfo != null){
			UpdateDialog updateDialog = new UpdateDialog(activity, appInfo);
			// requestWindowFeature has to run before show, because show builds the dialog's window
			// content.
			updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			updateDialog.show();
		}
	}
}
