/*
 * Empties the selector's current item list, shows that empty list, then starts a reload, so old
 * entries are gone from the screen before new ones arrive.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

/**
 * 清空当前列表并重新加载
 *
 */
final class ClearClickListener implements View.OnClickListener {
    private FriendsSelectorDialog owner;
    
    ClearClickListener(FriendsSelectorDialog owner) {
        this.owner = owner;
    }
    
    public final void onClick(View v) {
        owner.items.clear();
        FriendsSelectorDialog.showFriends(owner, owner.items);
        FriendsSelectorDialog.reloadFriends(owner);
    }
}
