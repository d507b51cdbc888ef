/*
 * When an animation starts, loads the message at messageIndex into currentMessage, reloads the
 * messages and then posts a ShowViewRunnable to run 200 ms later.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.model.ReadItem;

final class StartAnimationListener implements android.view.animation.Animation.AnimationListener {
    final BaseActivity activity;

    StartAnimationListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
        // With a null or empty list, currentMessage is left unchanged but the delayed step is
        // still posted. messageIndex must be within the list, or get throws.
        if (activity.messageList != null && !activity.messageList.isEmpty()) {
            activity.currentMessage = (ReadItem) activity.messageList.get(activity.messageIndex);
            activity.reloadMessages();
        }
        activity.getHandler().postDelayed(new ShowViewRunnable(this), 200L);
    }
}
