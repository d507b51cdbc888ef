/*
 * Hides the notification box and its action text and image, then tags the box
 * NOTIFICATION_BOX_IS_HIDDEN, the opposite of the tag that ShowNotificationRunnable sets, so the
 * box's state is kept in its view tag.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HideNotificationRunnable implements Runnable {
    private BaseActivity activity;

    HideNotificationRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void run() {
        activity.noticeMsgBox.setVisibility(View.INVISIBLE);
        activity.newMsgActionText.setVisibility(View.INVISIBLE);
        activity.newMsgActionImage.setVisibility(View.INVISIBLE);
        activity.noticeMsgBox.setTag("NOTIFICATION_BOX_IS_HIDDEN");
    }
}
