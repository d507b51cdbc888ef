/*
 * Disables the given LikeAction's coverView when run. FollowStateRunnable re-enables a coverView
 * once a follow result arrives.
 */
package com.brasanix.android.reader.ui.actions;

final class DisableRunnable implements Runnable {
    private LikeAction action;

    DisableRunnable(LikeAction likeAction) {
        action = likeAction;
    }

    @Override
    public final void run() {
        action.coverView.setEnabled(false);
    }
}
