/*
 * Background thread that loads one page of shelf entries and merges it into the selector's list.
 * Page 1 first resets the view and owner.items. Later pages keep the current entries minus the
 * last one and append the new page.
 */
package com.brasanix.android.reader.ui.widgets;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载
 *
 */
final class PageLoadThread extends Thread {
    private FriendsSelectorDialog owner;
    private final int page;
    private final int pageSize;
    private final boolean exactMatch;

    PageLoadThread(FriendsSelectorDialog owner, int page, int pageSize, boolean exactMatch) {
        super();
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
        this.exactMatch = exactMatch;
    }

    @Override
    public final void run() {
        final List items = new ArrayList();

        // 如果是第一页，则显示进度指示器并清空当前列表
        if (page == 1) {
        	FriendsSelectorDialog.showLoading(owner);
        	FriendsSelectorDialog.showFriends(owner, items);
        	if (owner.items != null) {
        	    owner.items.clear();
        	}
        }
        
        final BookService apiImpl = new UserApiImpl(owner.activity);

        List shelfItems = new ArrayList();
        // Page 1 clears owner.items above, so a page-1 request always queries with exactMatch
        // false; the flag only takes effect once items are present.
        if (owner.items.isEmpty()) {
            shelfItems.addAll(apiImpl.listShelfFiltered(
                    owner.activity, apiImpl.getCount(), page, pageSize, false));
        } else {
            shelfItems.addAll(apiImpl.listShelfFiltered(
                    owner.activity, apiImpl.getCount(), page, pageSize, exactMatch));
        }

        if (shelfItems.size() > 0 && page == 1) {
            FriendsSelectorDialog.clearAdapter(owner);
        } else if (shelfItems.size() > 0) {
            // Example: with 11 current entries and 10 new ones, 10 are kept and 10 appended,
            // giving 20 in all.
            items.addAll(owner.items);
            items.remove(items.size() - 1);
            items.addAll(shelfItems);
            shelfItems = items;
        } else {
            // 当前已经没有数据了
            // 去掉列表末尾的一项
            if (owner.items.size() > 0) {
                items.addAll(owner.items);
                items.remove(items.size() - 1);
            }
            shelfItems = items;
        }
        
        FriendsSelectorDialog.showFriends(owner, shelfItems);
    }
}
