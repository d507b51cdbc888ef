/*
 * Opens the current message's group by calling IntentRouterImpl.route with the group id, the fixed
 * code 105, a zero and an empty string.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;

final class SourceOpenClickListener implements android.view.View.OnClickListener {
    private BindDetailRunnable holder;

    SourceOpenClickListener(BindDetailRunnable binddetailrunnable) {
        holder = binddetailrunnable;
    }

    @Override
	public final void onClick(View view) {
        // Only a group id of exactly -10 is skipped; any other id, including 0 and other negative
        // values, is routed.
        if (holder.activity.currentMessage.getGroupId() != -10) {
            IntentRouterImpl intentrouterimpl = new IntentRouterImpl();
            BaseActivity baseactivity = holder.activity;
            int i = holder.activity.currentMessage.getGroupId();
            intentrouterimpl.route(baseactivity, i, 105, 0, "");
        }
    }
}
