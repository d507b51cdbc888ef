/*
 * On click, hands the activity and its userId to a new IntentRouterImpl with route code 105, 0 and
 * an empty string, and the router does the rest.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;

final class MicroblogShareClickListener implements View.OnClickListener {

    private MicroblogDetailActivity activity;

    MicroblogShareClickListener(MicroblogDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onClick(View v) {
        new IntentRouterImpl().route(activity, activity.userId, 105, 0, "");
    }
}
