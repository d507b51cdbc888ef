/*
 * Frees image memory for the friends list when scrolling stops. onScroll records the latest
 * visible range. On idle, background-image URLs of rows within 10 positions of the visible rows
 * are kept, and every other row's URL goes to the adapter's image cache for recycling. A touch
 * scroll instead fades out the adapter's current holder.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class MyFriendsScrollListener implements AbsListView.OnScrollListener {

    /**
     * These hold the last values from onScroll; the idle handler computes its ranges from them.
     */
    private int firstVisibleItem;

    private int visibleItemCount;

    private int totalItemCount;

    /**
     * URLs of rows inside the kept window, rebuilt on each idle. Both collectors skip any URL in
     * it, so an image shared with a kept row is not recycled.
     */
    private Vector preloadedUrls;

    private MyFriendsActivity activity;

    MyFriendsScrollListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    /**
     * The window is [firstVisibleItem - 10, firstVisibleItem + visibleItemCount + 10), clipped to
     * 0 and totalItemCount. For example, first 25, visible 8 and total 60 give rows 15 to 42.
     * Indexes go up to totalItemCount - 1 of activity.friends, so that list must hold at least as
     * many entries as the list view reports.
     */
    private void preloadVisibleRange() {

        preloadedUrls = new Vector();

        int start = 0;
        int end = (firstVisibleItem + visibleItemCount + 10);

        if (firstVisibleItem - 10 > 0) {
            start = (firstVisibleItem - 10);
        }

        if (end >= totalItemCount)
            end = totalItemCount;

        for (int i = start; i < end; i++) {
            // Null and empty image strings are skipped here and in both collectors.
            if (((ReaderSettings) activity.friends.get(i)).getBackgroundImage() != null && !((ReaderSettings) activity.friends.get(i)).getBackgroundImage().equals("")) {
                preloadedUrls.add(((ReaderSettings) activity.friends.get(i)).getBackgroundImage());
            }
        }
    }

    /**
     * Covers rows 0 to firstVisibleItem - 11. It returns null when firstVisibleItem is 10 or less,
     * because the window then starts at row 0.
     */
    private List collectBeforeRange() {

        List urls = null;

        if (firstVisibleItem - 10 > 0) {

            urls = new ArrayList();

            for (int i = 0; i < firstVisibleItem - 10; i++) {
                if (((ReaderSettings) activity.friends.get(i)).getBackgroundImage() != null && !((ReaderSettings) activity.friends.get(i)).getBackgroundImage().equals("")) {
                    if (!preloadedUrls.contains(((ReaderSettings) activity.friends.get(i)).getBackgroundImage())) {
                        urls.add(((ReaderSettings) activity.friends.get(i)).getBackgroundImage());
                    }
                }
            }

            return urls;
        }

        return null;
    }

    /**
     * Covers rows from firstVisibleItem + visibleItemCount + 10 to the end. It returns null unless
     * more than 10 rows follow the visible ones. For example, 60 - 33 = 27 gives rows 43 to 59.
     */
    private List collectAfterRange() {

        List urls = null;

        if (totalItemCount - (firstVisibleItem + visibleItemCount) > 10) {

            urls = new ArrayList();

            for (int i = (firstVisibleItem + visibleItemCount + 10); i < totalItemCount; i++) {
                if (((ReaderSettings) activity.friends.get(i)).getBackgroundImage() != null && !((ReaderSettings) activity.friends.get(i)).getBackgroundImage().equals("")) {
                    if (!preloadedUrls.contains(((ReaderSettings) activity.friends.get(i)).getBackgroundImage())) {
                        urls.add(((ReaderSettings) activity.friends.get(i)).getBackgroundImage());
                    }
                }
            }

            return urls;
        }

        return null;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // OnScrollListener.SCROLL_STATE_IDLE
        if (scrollState == 0) {
            // preloadVisibleRange must run before the collectors, because both filter against the
            // set it builds. A null from either collector adds nothing.
            List totalUrls = new ArrayList();
            preloadVisibleRange();
            List beforeUrls = collectBeforeRange();
            List afterUrls = collectAfterRange();

            if (beforeUrls != null) {
                totalUrls.addAll(beforeUrls);
            }

            if (afterUrls != null) {
                totalUrls.addAll(afterUrls);
            }
            activity.friendsAdapter.imageCache.recycleBitmaps(totalUrls);
            // OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
        } else if (scrollState == 1 && (activity.friendsAdapter != null)) {
            activity.friendsAdapter.fadeOut(activity.friendsAdapter.getCurrentHolder());
        }
    }
}
