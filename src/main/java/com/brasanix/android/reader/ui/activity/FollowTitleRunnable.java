/*
 * Scrolls the detail view back to the top and sets the title to the community title with the
 * user's nickname, for the list of users that person follows.
 */
package com.brasanix.android.reader.ui.activity;

final class FollowTitleRunnable implements Runnable {
    private FollowClickListener listener;

    FollowTitleRunnable(FollowClickListener followClickListener) {
        this.listener = followClickListener;
    }

    @Override
    public final void run() {
        this.listener.activity.detailScrollView.scrollTo(0, 0);
        this.listener.activity.setTitle("悦讯—社区—" + this.listener.activity.userInfo.getNickName() + "关注的悦友");
    }
}
