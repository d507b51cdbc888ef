/*
 * Dialog button handler that opens MyBrasaNixDownloadsActivity and finishes the app detail screen,
 * so going back from the downloads list does not return to that screen.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenDownloadsClickListener implements android.content.DialogInterface.OnClickListener {
    private AppDetailActivity activity;

    OpenDownloadsClickListener(AppDetailActivity appdetailactivity) {
        activity = appdetailactivity;
    }

    @Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent(activity, MyBrasaNixDownloadsActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
