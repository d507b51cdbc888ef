/*
 * Callbacks for the search bar sliding out, chained into a delayed follow-up animation. At start,
 * the search box is shown and a LoadFriendsRunnable is posted for 300 ms later. At the end, the
 * bounce-panel receiver is unregistered and a second animation is built and scheduled.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.ui.animation.BackInterpolator;
import com.brasanix.android.reader.ui.animation.EaseMode;

final class MyFriendsSlideOutAnimationListener implements Animation.AnimationListener {

    final MyFriendsActivity activity;

    MyFriendsSlideOutAnimationListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.unregisterBouncePanelReceiver();

        int deviceWidth = DeviceInfo.getScreenWidth(activity);
        // Moves horizontally from 0 to the screen width minus 85 pixels, for example 395 on a
        // 480-pixel-wide screen. Without fill-after, the view returns to its laid-out position
        // when it ends.
        Animation inAnim = new TranslateAnimation(0.0F, deviceWidth - 85, 0.0F, 0.0F);

        inAnim.setInterpolator(new BackInterpolator(EaseMode.OUT));
        inAnim.setFillAfter(false);
        inAnim.setDuration(1000);
        inAnim.setAnimationListener(new FriendsAnimationListener(this));

        // StartAnimationTask is posted to run 2000 ms after this animation ends.
        // FriendsAnimationListener receives the new animation's callbacks.
        activity.handler.postDelayed(new StartAnimationTask(this, inAnim), 2000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        MyFriendsActivity.showSearchBox(activity);
        activity.handler.postDelayed(new LoadFriendsRunnable(this), 300);
    }
}
