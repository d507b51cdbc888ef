/*
 * Applies a follow or unfollow reply to the user home screen, using userInfo's auto-flip flag as
 * the current following state.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class UserFollowResultRunnable implements Runnable {
    private UserHomeFetchThread fetchThread;
    private final String result;

    UserFollowResultRunnable(UserHomeFetchThread fetchThread, String result) {
        this.fetchThread = fetchThread;
        this.result = result;
    }

    @Override
    public final void run() {
        // For null or any reply other than "rs_succ", only the error is shown and the following
        // state is left as it was.
        if (this.result == null || !this.result.equals("rs_succ")) {
            new TipAlert(this.fetchThread.owner.activity, this.result, 0, 2, this.fetchThread.owner.activity.mainFrame).show();
        } else if (this.fetchThread.owner.activity.userInfo.isAutoFlip()) {
            this.fetchThread.owner.activity.followButton.setText(R.string.user_home_follow);
            this.fetchThread.owner.activity.userInfo.setAutoFlip(false);
        } else {
            this.fetchThread.owner.activity.followButton.setText(R.string.user_home_cancel_follow);
            this.fetchThread.owner.activity.userInfo.setAutoFlip(true);
        }
        // This runs on every path, so the button is usable again after either outcome.
        this.fetchThread.owner.activity.followButton.setEnabled(true);
    }
}
