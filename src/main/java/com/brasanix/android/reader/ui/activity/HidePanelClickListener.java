/*
 * Switches the settings screen back to the left tab. It sends message 3 to the activity's handler
 * and highlights the left label while whitening the right one. It then slides the right cursor
 * button 140 pixels left over 200 ms, and SubmenuHideAnimationListener receives the animation
 * callbacks.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.brasanix.android.reader.R;

final class HidePanelClickListener implements View.OnClickListener {

    final MyBrasaNixSettingsActivity activity;

    HidePanelClickListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The message is queued before the animation starts, so the handler's work does not wait
        // for the slide to finish.
        activity.handler.sendEmptyMessage(3);
        activity.leftTabLabel.setTextColor(activity.getResources().getColor(R.color.main_menu_touch));
        activity.rightTabLabel.setTextColor(activity.getResources().getColor(R.color.white));

        TranslateAnimation animation = new TranslateAnimation(0, -140, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200L);
        // With fillAfter off, the button snaps back to its laid-out position when the animation
        // ends.
        animation.setFillAfter(false);
        animation.setAnimationListener(new SubmenuHideAnimationListener(this));
        activity.rightCursorButton.startAnimation(animation);
    }
}
