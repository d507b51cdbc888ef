/*
 * Drives the right submenu cursor button through an animation. On start it shows the highlighted
 * submenubar3_h background. On end it restores submenubar3_n, shows the left cursor, hides the
 * right one and schedules a NoticeUnregisterRunnable built from this listener.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class SubmenuAnimationListener implements android.view.animation.Animation.AnimationListener {
    final PrivateMsgsTabClickListener2 holder;

    SubmenuAnimationListener(PrivateMsgsTabClickListener2 privatemsgstabclicklistener2) {
        holder = privatemsgstabclicklistener2;
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
        holder.activity.rightCursorButton.setBackgroundResource(R.drawable.submenubar3_n);
        holder.activity.leftCursorButton.setVisibility(View.VISIBLE);
        holder.activity.rightCursorButton.setVisibility(View.INVISIBLE);
        // View.postDelayed queues the runnable on the UI thread's message queue.
        View view = holder.activity.messageListView;
        NoticeUnregisterRunnable submenurunnable = new NoticeUnregisterRunnable(this);
        // The follow-up step waits 100 ms and is posted on the message list view.
        view.postDelayed(submenurunnable, 100L);
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
        holder.activity.rightCursorButton.setBackgroundResource(R.drawable.submenubar3_h);
    }
}
