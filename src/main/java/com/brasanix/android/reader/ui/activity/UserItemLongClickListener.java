/*
 * On a long press in the home list, opens a context menu for that row, choosing the menu by
 * homeType: user rows get a UserMenuListener and other rows get a ReplyMenuListener. It stores the
 * pressed position in selectedPosition and consumes the event.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brasanix.android.reader.ui.activity.menu.ReplyMenuListener;
import com.brasanix.android.reader.ui.activity.menu.UserMenuListener;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class UserItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private UserHomeActivity activity;

	UserItemLongClickListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Types 3 and 2 hold user rows; other types hold read items.
		if (activity.homeType == 3
				|| activity.homeType == 2) {

			// position indexes userItems directly, so that list must be in the same order as the
			// adapter's rows; items is used the same way below.
			ReaderSettings lvList = (ReaderSettings) activity.userItems
					.get(position);
			activity.selectedPosition = position;
			// The menu listener is replaced on each press before showContextMenu, so the menu is
			// built for this row's item.
			activity.bundledListView
					.setOnCreateContextMenuListener(new UserMenuListener(lvList));
			activity.bundledListView.showContextMenu();
		} else {
			ReadItem replyTopicPost = (ReadItem) activity.items
					.get(position);
			activity.selectedPosition = position;
			activity.bundledListView
					.setOnCreateContextMenuListener(new ReplyMenuListener(
							replyTopicPost));
			activity.bundledListView.showContextMenu();
		}
		// Returning true marks the long press as handled.
		return true;

	}
}
