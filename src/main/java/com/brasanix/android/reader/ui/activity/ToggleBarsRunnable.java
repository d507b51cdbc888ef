/*
 * Toggles the reader's top bar, bottom bar and page seek bar with a 200 ms alpha fade. The fade
 * runs in when the top bar is INVISIBLE and out otherwise, and each animation gets a show or hide
 * listener built from this runnable.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class ToggleBarsRunnable implements Runnable {
    final BookReaderActivity activity;

    ToggleBarsRunnable(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void run() {
        // 4 is View.INVISIBLE. A top bar that is VISIBLE or GONE takes the fade-out branch.
        if (activity.topBar.getVisibility() == 4) {
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            // One AlphaAnimation instance is shared by all three bars so they fade together.
            // setFillAfter(false) means the end alpha is not kept after the animation finishes.
            animation.setFillAfter(false);
            animation.setDuration(200L);
            activity.topBar.startAnimation(animation);
            activity.bottomBar.startAnimation(animation);
            activity.pageSeekBar.startAnimation(animation);
            animation.setAnimationListener(new ShowTabsAnimationListener(this));
        } else {
            activity.menuToggleButton.setBackgroundResource(R.drawable.button20_n);
            // Before the fade-out starts, the menu toggle goes back to its button20_n background
            // and the menu panel is set INVISIBLE at once.
            activity.menuPanel.setVisibility(4);
            Animation animation1 = new AlphaAnimation(1.0F, 0.0F);
            animation1.setFillAfter(false);
            animation1.setDuration(200L);
            activity.topBar.startAnimation(animation1);
            activity.bottomBar.startAnimation(animation1);
            activity.pageSeekBar.startAnimation(animation1);
            animation1.setAnimationListener(new HideTabsAnimationListener(this));
        }
    }
}
