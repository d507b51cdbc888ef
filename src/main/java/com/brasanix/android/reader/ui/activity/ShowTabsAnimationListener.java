/*
 * Makes the home, events and friends tab bars and the settings container visible once the showing
 * animation ends, the reverse of HideTabsAnimationListener.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShowTabsAnimationListener implements Animation.AnimationListener {
    
    private ToggleBarsRunnable host;

    ShowTabsAnimationListener(ToggleBarsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        host.activity.homeTabBar.setVisibility(View.VISIBLE);
        host.activity.eventsTabBar.setVisibility(View.VISIBLE);
        host.activity.friendsTabBar.setVisibility(View.VISIBLE);
        host.activity.settingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
