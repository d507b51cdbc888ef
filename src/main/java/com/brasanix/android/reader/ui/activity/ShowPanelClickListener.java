/*
 * Switches the settings screen to the right tab. It highlights the right label and whitens the
 * left. It slides the left cursor button 140 pixels right over 200 ms, with
 * SubmenuBarAnimationListener receiving the callbacks. It then queues messages 2, 4 and 6 to the
 * activity's handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.brasanix.android.reader.R;

final class ShowPanelClickListener implements View.OnClickListener {

    final MyBrasaNixSettingsActivity activity;

    ShowPanelClickListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.leftTabLabel.setTextColor(activity.getResources().getColor(R.color.white));
        activity.rightTabLabel.setTextColor(activity.getResources().getColor(R.color.main_menu_touch));

        TranslateAnimation animation = new TranslateAnimation(0, 140, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200L);
        // With fillAfter off, the button returns to its laid-out position at the end of the slide.
        animation.setFillAfter(false);
        animation.setAnimationListener(new SubmenuBarAnimationListener(this));
        activity.leftCursorButton.startAnimation(animation);
        // The three messages are queued right after the animation starts and are handled in order
        // 2, 4, 6 without waiting for it to end.
        activity.handler.sendEmptyMessage(2);
        activity.handler.sendEmptyMessage(4);
        activity.handler.sendEmptyMessage(6);
    }
}
