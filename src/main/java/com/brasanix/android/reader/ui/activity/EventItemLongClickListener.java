/*
 * Handles a long press on an event row. It records the pressed position and installs a context
 * menu listener built for that row's item. It then opens the menu and returns true, so the press
 * is consumed.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brasanix.android.reader.ui.activity.menu.ReplyMenuListener;
import com.brasanix.android.reader.ui.model.ReadItem;

final class EventItemLongClickListener
	implements AdapterView.OnItemLongClickListener {

	private EventBundledActivity activity;

	EventItemLongClickListener(EventBundledActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		// Assumes adapter positions match eventList indices, so a list with header rows would pick
		// the wrong item.
		ReadItem item = (ReadItem)activity.eventList.get(position);
		activity.selectedPosition = position;
		// The menu listener is replaced on every long press, so the menu always refers to the item
		// just pressed.
		activity.listView.setOnCreateContextMenuListener(new ReplyMenuListener(item));
		activity.listView.showContextMenu();
		return true;
	}
}
