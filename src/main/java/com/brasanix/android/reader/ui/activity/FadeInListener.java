/*
 * When the fade-in ends, makes the message panel visible and highlights the home or bookshelf
 * button to match the stored reading mode.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;

final class FadeInListener implements Animation.AnimationListener {
    private FadeToggleRunnable toggle;

    FadeInListener(FadeToggleRunnable toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 0 is VISIBLE, so the panel stays shown after the alpha animation is over.
        this.toggle.holder.activity.msgTouchListener.setVisibility(0);
        // The mode is read from storage again and kept on the activity as currentPage.
        this.toggle.holder.activity.currentPage = UserDataStore.getInstanceForPackage(this.toggle.holder.activity).getReadingMode();
        // Mode 1 highlights home and mode 2 highlights the bookshelf; any other value leaves both
        // backgrounds unchanged.
        if (this.toggle.holder.activity.currentPage == 1) {
            this.toggle.holder.activity.homeContainer.setBackgroundResource(R.drawable.button3_h);
            this.toggle.holder.activity.myBookshelfContainer.setBackgroundResource(R.drawable.button22_n);
        } else if (this.toggle.holder.activity.currentPage == 2) {
            this.toggle.holder.activity.homeContainer.setBackgroundResource(R.drawable.button3_n);
            this.toggle.holder.activity.myBookshelfContainer.setBackgroundResource(R.drawable.button22_h);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
