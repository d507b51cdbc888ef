/*
 * Marks the right tab as selected on a two-tab screen. The left tab gets the double_l_n background
 * with black text, and the right tab gets double_r_d with white text. The title is then chosen
 * from currentMode.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.resource.IntConstants;

final class TabColorRunnable implements Runnable {
    private RepliesTabClickListener holder;

    TabColorRunnable(RepliesTabClickListener repliestabclicklistener) {
        holder = repliestabclicklistener;
    }

    @Override
	public final void run() {
        holder.activity.leftTabButton.setBackgroundResource(R.drawable.double_l_n);
        holder.activity.rightTabButton.setBackgroundResource(R.drawable.double_r_d);
        holder.activity.leftTabButton.setTextColor(holder.activity.getResources().getColor(R.color.black));
        holder.activity.rightTabButton.setTextColor(holder.activity.getResources().getColor(R.color.white));
        // modeSecond gives user_playing and modeThird gives user_using; any other mode falls back
        // to user_reading.
        if (holder.activity.currentMode == IntConstants.modeSecond.intValue())
            holder.activity.setTitle(R.string.user_playing);
        else if (holder.activity.currentMode == IntConstants.modeThird.intValue())
            holder.activity.setTitle(R.string.user_using);
        else
            holder.activity.setTitle(R.string.user_reading);
    }
}
