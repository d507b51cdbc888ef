package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

/**
 * Posted to run later, so the animation starts on the search bar of the activity held by the
 * host listener.
 */
final class StartAnimationTask implements Runnable {

    private final Animation animation;

    private MyFriendsSlideOutAnimationListener host;

    StartAnimationTask(MyFriendsSlideOutAnimationListener host, Animation animation) {
        this.host = host;
        this.animation = animation;
    }

    @Override
    public final void run() {
        host.activity.searchBar.startAnimation(animation);
    }
}
