/*
 * Callbacks for the search bar sliding in. At start, the search box is shown and a
 * MyFriendsUpdateTask is posted on the activity's handler to run 300 ms later. At the end, the
 * activity's bounce-panel receiver is unregistered.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

final class MyFriendsSlideInAnimationListener implements Animation.AnimationListener {

    final MyFriendsActivity activity;

    MyFriendsSlideInAnimationListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.unregisterBouncePanelReceiver();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        MyFriendsActivity.showSearchBox(activity);
        activity.handler.postDelayed(new MyFriendsUpdateTask(this), 300L);
    }
}
