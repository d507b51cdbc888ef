/*
 * On click, routes through a new ActivityNavigator with the owner's context, the item's
 * replyCount, the code 13, its likeCount and its icon.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ActivityNavigator;
import com.brasanix.android.reader.ui.model.ReadItem;

final class ForwardClickListener implements View.OnClickListener {
    private MicroblogAdapter owner;
    private final ReadItem item;

    ForwardClickListener(final MicroblogAdapter owner, final ReadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        new ActivityNavigator().route(this.owner.getContext(), this.item.getReplyCount(), 13, this.item.getLikeCount(), this.item.getIcon());
    }
}
