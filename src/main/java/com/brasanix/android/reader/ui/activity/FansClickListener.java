/*
 * Switches the user home screen to home type 3 on click, hides the user info area, posts a title
 * update and re-requests content through pageCallback.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

/*
 * 选中粉丝
 */
final class FansClickListener
        implements View.OnClickListener {

    final UserHomeActivity activity;

    FansClickListener(UserHomeActivity paramUserHomeActivity) {

        this.activity = paramUserHomeActivity;
    }

    public final void onClick(View paramView) {
        activity.homeType = 3;
        UserHomeActivity.updateFollowButton(activity);
        // Message 7 reaches ResultHandler, which hides the user info area before the new list
        // arrives.
        activity.handler.sendEmptyMessage(7);
        activity.handler.post(new TitleUpdateRunnable(this));
        activity.pageCallback.onToggle(1, 10, false);
    }

}
