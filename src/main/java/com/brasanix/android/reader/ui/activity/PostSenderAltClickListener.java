/*
 * Routes from the message detail screen using the current message's alternate fields. It passes
 * the alt reply count, the fixed code 13, the alt like count and the message extra to
 * ActivityNavigator.route. PostSenderClickListener makes the same call with the regular counts and
 * the icon.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;

final class PostSenderAltClickListener implements android.view.View.OnClickListener {
    private BindDetailRunnable holder;

    PostSenderAltClickListener(BindDetailRunnable binddetailrunnable) {
        holder = binddetailrunnable;
    }

    @Override
	public final void onClick(View view) {
        ActivityNavigator activitynavigator = new ActivityNavigator();
        BaseActivity baseactivity = holder.activity;
        int i = holder.activity.currentMessage.getAltReplyCount();
        int j = holder.activity.currentMessage.getAltLikeCount();
        activitynavigator.route(baseactivity, i, 13, j, holder.activity.currentMessage.getExtra());
    }
}
