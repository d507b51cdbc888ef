/*
 * On a long press, records the pressed position, installs a context-menu listener for that row's
 * item and opens the menu. Returning true marks the long click as consumed.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brasanix.android.reader.ui.activity.menu.ReplyMenuListener;
import com.brasanix.android.reader.ui.model.ReadItem;

final class MicroblogBundledLongClickListener implements
		AdapterView.OnItemLongClickListener {
	MicroblogBundledLongClickListener(MicroblogBundledActivity activity) {
		this.activity = activity;
	}

	private MicroblogBundledActivity activity;

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		// The position indexes activity.items directly, so the list rows must match that list one
		// to one.
		ReadItem item = activity.items.get(position);
		activity.selectedPosition = position;
		activity.listView
				.setOnCreateContextMenuListener(new ReplyMenuListener(item));
		activity.listView.showContextMenu();
		return true;
	}
}
