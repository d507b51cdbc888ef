/*
 * Builds a context menu for a user. The follow or unfollow entry and the private-message entry
 * appear only when UserApiImpl's count differs from the settings' page width. The home page, chat
 * history and back entries always appear.
 */
package com.brasanix.android.reader.ui.activity.menu;

import android.view.ContextMenu;
import android.view.View;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class UserMenuListener implements View.OnCreateContextMenuListener {

  private ReaderSettings user;

  public UserMenuListener(ReaderSettings user) {
    this.user = user;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
    UserApiImpl impl = new UserApiImpl(v.getContext());
    if (impl.getCount() != user.getPageWidth()) {
      // This flag picks the label: unfollow when it is set, follow otherwise.
      if (user.isAutoFlip()) {
        menu.add(0, 1, 1, "取消关注");
      } else {
        menu.add(0, 1, 1, "关注");
      }
      menu.add(0, 3, 2, "发私信");
    }
    menu.add(0, 5, 4, "去“" + user.getFontName() + "”首页");
    menu.add(0, 8, 5, "聊天记录");
    menu.add(0, 6, 6, "返回");
  }
}
