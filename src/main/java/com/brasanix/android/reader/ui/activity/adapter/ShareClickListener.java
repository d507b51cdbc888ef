/*
 * Click handler that passes the owning adapter's context, the item's reply count, the fixed 13,
 * the like count and the icon to a new ActivityNavigator, which decides what to open.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.model.ReadItem;

final class ShareClickListener implements View.OnClickListener {
    private final ReadItem book;
    private CommentListAdapter owner;

    ShareClickListener(CommentListAdapter paramWatchHistoryActionHandler,
                       ReadItem paramObject) {
        this.owner = paramWatchHistoryActionHandler;
        this.book = paramObject;
    }

    @Override
    public final void onClick(View paramView) {
        new ActivityNavigator()
                .route(this.owner.getContext(), this.book.getReplyCount(), 13,
                        this.book.getLikeCount(), this.book.getIcon());
    }
}
