/*
 * Animation listener for a BaseActivity in which only the end callback does work: it refreshes the
 * activity's notices and clears the message-box flag.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

import com.brasanix.android.reader.ui.image.CoverLoader;

final class ActivityAnimationListener implements Animation.AnimationListener {
    private BaseActivity activity;
    
    ActivityAnimationListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation) {
        activity.refreshNotices();
        // CoverLoader.loading is reset only if the message box was visible. msgBoxVisible is
        // cleared either way, so a second end event leaves loading alone.
        if (activity.msgBoxVisible) {
            CoverLoader.loading = false;
        }
        activity.msgBoxVisible = false;
    }
    
    public final void onAnimationRepeat(Animation animation) {    
    }
    
    public final void onAnimationStart(Animation animation) {    
    }
}
