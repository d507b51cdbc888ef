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
        activity.homeType = 2;
        UserHomeActivity.access$1000(activity);
        activity.handler.sendEmptyMessage(7);
        activity.handler.post(new UserHomeFollowTask(this));
        activity.pageCallback.loadPage(1, 10, false);
    }

}
