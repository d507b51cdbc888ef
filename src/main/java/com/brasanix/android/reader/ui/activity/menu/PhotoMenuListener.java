/*
 * Fills a context menu with three photo-source entries in group 0, ids 3001, 3011 and 3021, shown
 * in that order.
 */
package com.brasanix.android.reader.ui.activity.menu;

import android.view.ContextMenu;
import android.view.View;

import com.brasanix.android.reader.R;

public final class PhotoMenuListener implements View.OnCreateContextMenuListener {

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
    menu.add(0, 3001, 1, R.string.lib_take_photo);
    menu.add(0, 3011, 2, R.string.lib_select_local_photo);
    menu.add(0, 3021, 3, R.string.lib_select_packaged_photo);
  }
}
