/*
 * Builds a context menu whose entries depend on the item's order code. Orders 12, 13 and 14 get a
 * short navigation menu, and every other order gets the full reply menu with extra entries for
 * orders 4 and 5.
 */
package com.brasanix.android.reader.ui.activity.menu;

import android.view.ContextMenu;
import android.view.View;

import com.brasanix.android.reader.ui.model.ReadItem;

public final class ReplyMenuListener implements View.OnCreateContextMenuListener {

  private ReadItem item;

  public ReplyMenuListener(ReadItem item) {
    this.item = item;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
    if (item.getOrder() == 14 || item.getOrder() == 13 || item.getOrder() == 12) {
      if (item.getOrder() == 14 || item.getOrder() == 12) {
        // Orders 14 and 12 get two home-page entries, labelled with the item's content url and its
        // date.
        menu.add(0, 107, 0, "去“" + item.getContentUrl() + "”的首页");
        menu.add(0, 106, 1, "去“" + item.getDate() + "”的首页");
      }
      if (item.getOrder() == 13) {
        menu.add(0, 111, 2, "查看应用");
      }
      // The back entry, id 112, ends both branches so every menu has a way out.
      menu.add(0, 112, 3, "返回");
    } else {
      menu.add(0, 101, 0, "回复");
      menu.add(0, 102, 1, "转发");
      menu.add(0, 103, 2, "短信分享");
      menu.add(0, 104, 3, "收藏");
      menu.add(0, 105, 4, "去“" + item.getImageUrl() + "”的首页");
      if (item.getOrder() == 5  || item.getOrder() == 13) {
        menu.add(0, 109, 5, "查看应用");
      }
      if (item.getOrder() == 4) {
        menu.add(0, 110, 6, "查看地点");
      }
      menu.add(0, 108, 7, "历史回复记录");
      menu.add(0, 112, 8, "返回");
    }
  }
}
