/*
 * Click handler that builds a new IntentRouterImpl and routes from the adapter's activity with the
 * row item's group id and banner, together with the fixed arguments 105 and 0.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.model.ReadItem;

/** Routes to the screen for the row's item through the intent router. */
final class ReplyClickListener implements View.OnClickListener {

    private PrivateMsgAdapter owner;
    private final ReadItem item;

    ReplyClickListener(PrivateMsgAdapter owner, ReadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        new IntentRouterImpl().route(this.owner.activity, this.item.getGroupId(), 105, 0, this.item.getBanner());
    }
}
