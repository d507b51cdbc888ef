/*
 * Keeps activity.searchVisible true from the start of a toggle animation until its end. At the
 * end, the search button and fill space are shown before the flag is cleared.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.animation.Animation;

final class MyFriendsToggleAnimationListener implements Animation.AnimationListener {

    private MyFriendsActivity activity;

    MyFriendsToggleAnimationListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MyFriendsActivity.showSearchButton(activity);
        MyFriendsActivity.showFillSpace(activity);
        activity.searchVisible = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.searchVisible = true;
    }
}
