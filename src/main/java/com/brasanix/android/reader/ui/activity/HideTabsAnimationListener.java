/*
 * Makes the home, events and friends tab bars and the settings container invisible once the hiding
 * animation ends. INVISIBLE keeps their layout space, unlike GONE.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideTabsAnimationListener implements Animation.AnimationListener {

    private ToggleBarsRunnable host;

    HideTabsAnimationListener(ToggleBarsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        host.activity.homeTabBar.setVisibility(View.INVISIBLE);
        host.activity.eventsTabBar.setVisibility(View.INVISIBLE);
        host.activity.friendsTabBar.setVisibility(View.INVISIBLE);
        host.activity.settingContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
