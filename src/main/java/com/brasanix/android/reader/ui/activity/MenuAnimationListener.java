/*
 * Drives the left and right sub-menu cursors during the tab animation. The left button shows its
 * pressed image while the animation runs. At the end, the left button returns to its normal image
 * and is hidden while the right one is shown. A DelayedRefreshTask is then scheduled.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.brasanix.android.reader.R;

final class MenuAnimationListener implements Animation.AnimationListener
{

	final PrivateMsgsTabClickListener owner;

	MenuAnimationListener(PrivateMsgsTabClickListener privateMsgsTabClickListener)
	{
		this.owner = privateMsgsTabClickListener;
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
		owner.activity.leftCursorButton.setBackgroundResource(R.drawable.submenubar3_h);
	}

	public final void onAnimationEnd(Animation animation)
	{
		owner.activity.leftCursorButton.setBackgroundResource(R.drawable.submenubar3_n);
		owner.activity.rightCursorButton.setVisibility(View.VISIBLE);
		owner.activity.leftCursorButton.setVisibility(View.INVISIBLE);
		// The task is posted through the message list view, so it runs 100 milliseconds after the
		// animation ends.
		owner.activity.messageListView.postDelayed(new DelayedRefreshTask(this), 100l);
	}

}
