package com.brasanix.android.reader.ui.activity;

/**
 * Posted from a submenu animation listener. It reloads the messages of the mailbox just selected.
 */
final class NoticeUnregisterRunnable implements Runnable {
    private SubmenuAnimationListener animation;

    NoticeUnregisterRunnable(SubmenuAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        this.animation.holder.activity.loadInitialMessages();
    }
}
