/*
 * Fills a context menu with share targets: ids 2011, 2001 and 2021 in positions 1 to 3, and the
 * SMS entry 2031 only when the constructor flag is set.
 */
package com.brasanix.android.reader.ui.activity.menu;

import android.view.ContextMenu;
import android.view.View;

import com.brasanix.android.reader.R;

public final class ShareMenuListener implements View.OnCreateContextMenuListener {


  /**
   * Fixed at construction; it alone decides whether the fourth entry appears.
   */
  private boolean showSmsShare;
  public ShareMenuListener(boolean showSmsShare) {
    this.showSmsShare = showSmsShare;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
    menu.add(0, 2011, 1, R.string.share_with_all_friends);
    menu.add(0, 2001, 2, R.string.share_with_certain_friends);
    menu.add(0, 2021, 3, R.string.share_to_sns);
    if (showSmsShare) {
      menu.add(0, 2031, 4, R.string.share_by_sms);
    }
  }
}
