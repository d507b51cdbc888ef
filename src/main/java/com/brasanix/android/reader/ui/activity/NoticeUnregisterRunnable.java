package com.brasanix.android.reader.ui.activity;

/**
 * Posted from a submenu animation listener. It unregisters the notice-update receiver.
 */
final class NoticeUnregisterRunnable implements Runnable {
    private SubmenuAnimationListener animation;

    NoticeUnregisterRunnable(SubmenuAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        this.animation.holder.activity.unregisterNoticeUpdateReceiver();
    }
}
