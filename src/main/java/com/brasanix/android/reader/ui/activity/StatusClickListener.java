/*
 * Switches the user home screen to home type 4 on click, hides user info, posts
 * CommentTitleUpdater and re-requests content through pageCallback.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class StatusClickListener
        implements View.OnClickListener {

    final UserHomeActivity activity;

    StatusClickListener(UserHomeActivity paramUserHomeActivity) {

        this.activity = paramUserHomeActivity;
    }

    public final void onClick(View paramView) {
        activity.homeType = 4;
        UserHomeActivity.updateFollowButton(activity);
        // Message 7 makes ResultHandler hide the user info area.
        activity.handler.sendEmptyMessage(7);
        activity.handler.post(new CommentTitleUpdater(this));
        activity.pageCallback.onToggle(1, 10, false);
    }
}
