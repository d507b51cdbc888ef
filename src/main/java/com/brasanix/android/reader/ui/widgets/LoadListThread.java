/*
 * Background thread that shows the loading state and fetches page 1, with page size 30 and the
 * given exact-match flag. It hands the result straight to showFriends, replacing whatever list the
 * dialog showed.
 */
package com.brasanix.android.reader.ui.widgets;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

import java.util.List;

/**
 * 加载第一页，并重新显示
 *
 */
final class LoadListThread extends Thread {
    private FriendsSelectorDialog owner;
    private final boolean exactMatch;
    
    LoadListThread(FriendsSelectorDialog owner, boolean exactMatch) {
        super();
        this.owner = owner;
        this.exactMatch = exactMatch;
    }

    public final void run() {
        FriendsSelectorDialog.showLoading(owner);
        
        final BookService userApiImpl = new UserApiImpl(owner.activity);
        
        final List apiResult = userApiImpl
                .listShelfFiltered(owner.activity, userApiImpl.getCount(), 1, 30, exactMatch);
        
        FriendsSelectorDialog.showFriends(owner, apiResult);
    }
}
