/*
 * Switches the two tab buttons to the comments state. It gives the left button the pressed
 * background with white text and the right button the normal background with black text, then sets
 * the activity title to the user-comments string.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

final class CommentTabRunnable implements Runnable {

    private CommentsTabRefreshClickListener holder;

    CommentTabRunnable(CommentsTabRefreshClickListener host) {
        this.holder = host;
    }

    @Override
    public final void run() {
        holder.activity.leftTabButton.setBackgroundResource(R.drawable.double_l_d);
        holder.activity.rightTabButton.setBackgroundResource(R.drawable.double_r_n);
        holder.activity.leftTabButton.setTextColor(holder.activity.getResources().getColor(R.color.white));
        holder.activity.rightTabButton.setTextColor(holder.activity.getResources().getColor(R.color.black));
        holder.activity.setTitle(R.string.user_comments);
    }
}
