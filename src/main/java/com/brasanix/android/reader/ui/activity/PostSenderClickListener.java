/*
 * Routes from the message detail screen using the current message's regular fields. It passes the
 * reply count, the fixed code 13, the like count and the icon to ActivityNavigator.route.
 * PostSenderAltClickListener makes the same call with the alternate counts and the extra.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;

final class PostSenderClickListener implements android.view.View.OnClickListener {
    private BindDetailRunnable holder;

    PostSenderClickListener(BindDetailRunnable binddetailrunnable) {
        holder = binddetailrunnable;
    }

    @Override
	public final void onClick(View view) {
        ActivityNavigator activitynavigator = new ActivityNavigator();
        BaseActivity baseactivity = holder.activity;
        int i = holder.activity.currentMessage.getReplyCount();
        int j = holder.activity.currentMessage.getLikeCount();
        activitynavigator.route(baseactivity, i, 13, j, holder.activity.currentMessage.getIcon());
    }
}
