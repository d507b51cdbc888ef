/*
 * Context-menu listener whose callback adds nothing, so a view using it gets no entries from this
 * listener when its context menu is built.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.ContextMenu;
import android.view.View;

final class EmptyContextMenuListener2 implements View.OnCreateContextMenuListener {

	EmptyContextMenuListener2(UserListAdapter userlistadapter) {
		host = userlistadapter;
	}

	private UserListAdapter host;

	@Override
	public final void onCreateContextMenu(ContextMenu contextmenu, View view,
			android.view.ContextMenu.ContextMenuInfo contextmenuinfo) {
	}
}
