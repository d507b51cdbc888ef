/*
 * Switches the user home screen to home type 2 on click, then hides user info, posts
 * FollowTitleRunnable and calls pageCallback.onToggle(1, 10, false).
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

/*
 * 选中关注
 * */
final class FollowClickListener implements View.OnClickListener {

    final UserHomeActivity activity;

    FollowClickListener(UserHomeActivity userHomeActivity) {

        activity = userHomeActivity;
    }

    public final void onClick(View paramView) {
        // Assigned first so that the follow button update and the posted runnable see the new
        // type.
        activity.homeType = 2;
        UserHomeActivity.updateFollowButton(activity);
        activity.handler.sendEmptyMessage(7);
        activity.handler.post(new FollowTitleRunnable(this));
        activity.pageCallback.onToggle(1, 10, false);
    }

}
