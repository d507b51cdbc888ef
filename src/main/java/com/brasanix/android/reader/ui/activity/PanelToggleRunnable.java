/*
 * Toggles the message panel with a 200 ms alpha fade. It fades out when the panel is visible and
 * fades in otherwise, and it switches the toggle button between its normal and highlighted
 * backgrounds.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class PanelToggleRunnable implements Runnable {
    final LocalReaderClickListener owner;

    PanelToggleRunnable(LocalReaderClickListener localReaderClickListener) {
        this.owner = localReaderClickListener;
    }

    @Override
    public final void run() {
        Animation animation;
        // 0 is VISIBLE, so INVISIBLE and GONE both take the fade-in path.
        if (this.owner.activity.msgTouchListener.getVisibility() == 0) {
            animation = new AlphaAnimation(1.0f, 0.0f);
            // With fill-after off, the view returns to full opacity when the fade ends, so the
            // alpha change alone does not hide it.
            animation.setFillAfter(false);
            animation.setDuration(200);
            this.owner.activity.msgTouchListener.startAnimation(animation);
            animation.setAnimationListener(new TabHideAnimationListener(this));
            this.owner.activity.msgToggleButton.setBackgroundResource(R.drawable.button20_n);
            return;
        }
        animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setFillAfter(false);
        animation.setDuration(200);
        this.owner.activity.msgTouchListener.startAnimation(animation);
        animation.setAnimationListener(new TabShowAnimationListener(this));
        this.owner.activity.msgToggleButton.setBackgroundResource(R.drawable.button20_h);
    }
}
