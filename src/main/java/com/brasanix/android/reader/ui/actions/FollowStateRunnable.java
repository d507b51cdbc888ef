/*
 * Applies a LikeRequestThread's follow result. "rs_succ" toggles the settings' followed flag and
 * relabels the view; any other result is shown in a TipAlert.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class FollowStateRunnable implements Runnable {
    private final String result;
    private LikeRequestThread thread;

    FollowStateRunnable(LikeRequestThread likeRequestThread, String result) {
        thread = likeRequestThread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result != null && result.equals("rs_succ")) {
            // The label tracks the new state: user_home_follow when the flag turns false,
            // user_home_cancel_follow when it turns true.
            if (thread.action.settings.isFollowed()) {
                thread.action.labelView.setText(R.string.user_home_follow);
                thread.action.settings.setFollowed(false);
            } else {
                thread.action.labelView.setText(R.string.user_home_cancel_follow);
                thread.action.settings.setFollowed(true);
            }

        } else {
            new TipAlert(thread.action.activity, result, 0, 2, thread.action.activity.mainFrame).show();
        }
        // This sits outside the if/else, so coverView becomes usable again whether the request
        // succeeded or failed.
        thread.action.coverView.setEnabled(true);
    }
}
