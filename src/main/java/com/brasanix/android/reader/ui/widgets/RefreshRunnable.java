/*
 * Pushes a list into the selector: binds it when no adapter exists yet, otherwise passes it to
 * updateFriends for the existing adapter.
 */
package com.brasanix.android.reader.ui.widgets;

import java.util.List;

// 刷新
final class RefreshRunnable implements Runnable {
    private FriendsSelectorDialog owner;
    private final List items;

    RefreshRunnable(FriendsSelectorDialog owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public final void run() {
        if (owner.adapter == null) {
            FriendsSelectorDialog.bindFriends(owner, items);
        } else {
            FriendsSelectorDialog.updateFriends(owner, items);
        }
    }
}
