/*
 * Supplies a context-menu callback that adds no entries, so a long press on a row builds an empty
 * menu.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.ContextMenu;
import android.view.View;

final class EmptyContextMenuListener implements View.OnCreateContextMenuListener
{
	private PrivateMsgListAdapter adapter;

	EmptyContextMenuListener(PrivateMsgListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo)
	{
	}
}
