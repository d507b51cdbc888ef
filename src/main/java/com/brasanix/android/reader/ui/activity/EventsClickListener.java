/*
 * Switches the user home screen to home type 5 on click, hides the user info area, posts a title
 * update and re-requests content through pageCallback.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

/*
 * 选中动态
 */
final class EventsClickListener
        implements View.OnClickListener {

    final UserHomeActivity activity;

    EventsClickListener(UserHomeActivity paramUserHomeActivity) {

        this.activity = paramUserHomeActivity;
    }

    public final void onClick(View paramView) {
        // Set before the other steps, so anything they read from the activity already holds the
        // new type.
        activity.homeType = 5;
        UserHomeActivity.updateFollowButton(activity);
        activity.handler.sendEmptyMessage(7);
        activity.handler.post(new DynamicTitleUpdater(this));
        activity.pageCallback.onToggle(1, 10, false);
    }
}
