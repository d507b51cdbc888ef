/*
 * Click handler that passes the owning comment adapter's activity and the item's type to a new
 * IntentRouterImpl, which picks where to go.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.model.ReadItem;

final class ActivityLaunchListener implements View.OnClickListener {
    private final ReadItem book;
    private CommentListAdapter owner;

    ActivityLaunchListener(CommentListAdapter paramWatchHistoryActionHandler,
                           ReadItem paramObject) {
        this.owner = paramWatchHistoryActionHandler;
        this.book = paramObject;
    }

    @Override
    public final void onClick(View paramView) {
        // A fresh router is built on each tap; the fixed 105, 0 and empty string are passed
        // through unchanged.
        new IntentRouterImpl()
                .route(this.owner.activity, this.book.getType(), 105, 0, "");
    }
}
