/*
 * Handles a long press on a reply row. It remembers the pressed position and installs a context
 * menu listener for that reply. It then shows the menu and returns true, so no click follows.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brasanix.android.reader.ui.activity.menu.ReplyMenuListener;
import com.brasanix.android.reader.ui.model.ReadItem;

final class ReplyItemLongClickListener
	implements AdapterView.OnItemLongClickListener {

	private MicroblogReplyThreadActivity activity;

	ReplyItemLongClickListener(MicroblogReplyThreadActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		// Assumes list positions equal indices in replies, so header rows would shift the item
		// picked.
		ReadItem item = (ReadItem)activity.replies.get(position);
		activity.selectedPosition = position;
		// The menu listener is set fresh on each long press, tying the menu to the reply just
		// pressed.
		activity.replyListView.setOnCreateContextMenuListener(new ReplyMenuListener(item));
		activity.replyListView.showContextMenu();
		return true;
	}
}
