/*
 * Shows the notification box and its action text and image, then tags the box
 * NOTIFICATION_BOX_IS_SHOWN, the opposite of the tag that HideNotificationRunnable sets.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class ShowNotificationRunnable implements Runnable {
    private BaseActivity activity;

    ShowNotificationRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void run() {
        activity.noticeMsgBox.setVisibility(View.VISIBLE);
        activity.newMsgActionText.setVisibility(View.VISIBLE);
        activity.newMsgActionImage.setVisibility(View.VISIBLE);
        activity.noticeMsgBox.setTag("NOTIFICATION_BOX_IS_SHOWN");
    }
}
