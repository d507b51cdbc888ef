/*
 * Shows an update offer built from an AppInfo. Version, size, update time and description each
 * fill one labelled line, and the app name comes from resources. The confirm button goes to
 * DownloadUpgradeClickListener and the cancel button to CancelClickListener3, and both receive
 * this dialog, whose appInfo and activity fields are package-visible.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.AppInfo;

public final class UpdateDialog extends Dialog {

	AppInfo appInfo;

	BaseActivity activity;

	public UpdateDialog(Context context, AppInfo appInfo) {
		super(context);
		this.appInfo = appInfo;
		// The cast requires the context to be a BaseActivity. Any other context throws
		// ClassCastException when the dialog is constructed.
		this.activity = (BaseActivity) context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update_product);
		setTitle(R.string.software_update_to_date);
		TextView appNameView = (TextView) findViewById(R.id.appName);
		TextView versionView = (TextView) findViewById(R.id.packageVersion);
		TextView sizeView = (TextView) findViewById(R.id.packageSize);
		TextView updateTimeView = (TextView) findViewById(R.id.updateTime);
		TextView descView = (TextView) findViewById(R.id.appDesc);
		appNameView.setText(R.string.app_name);
		versionView.setText("软件版本：" + this.appInfo.getVersion());
		// The size is shown exactly as AppInfo gives it, with a KB suffix, so 2048 reads
		// "软件大小：2048KB".
		sizeView.setText("软件大小：" + this.appInfo.getAppSize() + "KB");
		updateTimeView.setText("更新时间：" + this.appInfo.getUpdateTime());
		descView.setText("更新内容：" + this.appInfo.getDescription());
		Button yesButton = (Button) findViewById(R.id.dialogYesButton);
		Button noButton = (Button) findViewById(R.id.dialogNoButton);
		yesButton
				.setOnClickListener(new DownloadUpgradeClickListener(this));
		noButton
				.setOnClickListener(new CancelClickListener3(this));
	}
}
