package com.brasanix.android.reader.ui.activity;

/**
 * Posted 10 ms after the submenu hide ends. It loads the user info again, which shows the basic
 * settings.
 */
final class BouncePanelUnregisterRunnable implements Runnable {
    private SubmenuHideAnimationListener animation;

    BouncePanelUnregisterRunnable(SubmenuHideAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        this.animation.listener.activity.loadUserSettings();
    }
}
