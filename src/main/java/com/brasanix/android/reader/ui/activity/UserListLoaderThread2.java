/*
 * Worker thread that loads one page of users for the host's MyFriendsActivity and steers its UI
 * through numbered handler messages. For list types 100, 101 and 103, a non-empty ListCache list
 * is reused with placeholder rows added. Other types, or an empty cache, call fetchUsers(listType,
 * page, 10). A non-empty result goes to MyFriendsActivity.dispatchUsers; an empty or null one
 * sends empty-state messages and posts a text for its type. Any exception is printed and ends the
 * run with no further messages.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.state.ListCache;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

final class UserListLoaderThread2 extends Thread {
	private MyFriendsLoadListener host;
	private final int page;

	UserListLoaderThread2(MyFriendsLoadListener host, int page) {
		super();
		this.host = host;
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			// Types 102 and 103 stop early, after sending 8 and 11, when searchFriendsNavBtn is
			// INVISIBLE (4); otherwise they send 12 and 4 like the other types.
			if ((host.activity.listType == 102) || (host.activity.listType == 103)) {
				host.activity.handler.sendEmptyMessage(3);
				if (host.activity.searchFriendsNavBtn.getVisibility() == 4) {
					host.activity.handler.sendEmptyMessage(8);
					host.activity.handler.sendEmptyMessage(11);
					return;
				} else {
					host.activity.handler.sendEmptyMessage(12);
					host.activity.handler.sendEmptyMessage(4);
				}
			} else {
				host.activity.handler.sendEmptyMessage(4);
			}

			// Lists and keys are not paired by name: type 100 uses thirdList with secondKey, 101
			// uses firstList with firstKey, and 103 uses secondList with thirdKey.
			List sourceList = new ArrayList();

			// Use the cached list for this type when present, otherwise fetch the page
			if (host.activity.listType == 100)
				if ((ListCache.thirdList != null) && (!ListCache.thirdList.isEmpty())) {
					sourceList.addAll(ListCache.thirdList);

					// The first cached item must be a ReaderSettings; any other type throws and
					// lands in the catch below.
					int itemId = ((ReaderSettings) sourceList.get(0)).getItemId();
					// The size check runs before the front insert, so 12 cached users give 14
					// rows, 11 give 13, and 5 give 6. The whole cache is used whatever the page;
					// page only reaches the placeholders.
					if (sourceList.size() > 10) {
						sourceList.add(MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.secondKey));
					}
					sourceList.add(0, MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.secondKey));
				} else{
					sourceList = host.activity.fetchUsers(host.activity.listType, page, 10);
				}
			else if (host.activity.listType == 101)
				if ((ListCache.firstList != null) && (!ListCache.firstList.isEmpty())) {
					sourceList.addAll(ListCache.firstList);

					int itemId = ((ReaderSettings) sourceList.get(0)).getItemId();

					if (sourceList.size() > 10) {
						sourceList.add(MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.firstKey));
					}
					sourceList.add(0, MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.firstKey));
				} else {
					sourceList = host.activity.fetchUsers(host.activity.listType, page, 10);
				}
			else if (host.activity.listType == 103)
				if ((ListCache.secondList != null) && (!ListCache.secondList.isEmpty())) {
					sourceList.addAll(ListCache.secondList);

					int itemId = ((ReaderSettings) sourceList.get(0)).getItemId();

					if (sourceList.size() > 10) {
						sourceList.add(MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.thirdKey));
					}
					sourceList.add(0, MyFriendsActivity.createPlaceholderItem(itemId, page, ListCache.thirdKey));
				} else{
					sourceList = host.activity.fetchUsers(host.activity.listType, page, 10);
				}
			else{
				sourceList = host.activity.fetchUsers(host.activity.listType, page, 10);
			}
			host.activity.handler.sendEmptyMessage(3);
			if ((sourceList != null) && (sourceList.size() > 0)) {
				MyFriendsActivity.dispatchUsers(host.activity, sourceList, true);
			} else {
				// Types 101, 100, 103 and 102 each get their own empty text; any other type gets
				// none.
				if ((host.activity.listType == 102) || (host.activity.listType == 103)) {
					host.activity.handler.sendEmptyMessage(7);
					host.activity.handler.sendEmptyMessage(6);
				} else {
					host.activity.handler.sendEmptyMessage(8);
				}

				if (host.activity.listType == 101) {
					host.activity.postDelayedAction(R.string.no_fans);
				} else if (host.activity.listType == 100) {
					host.activity.postDelayedAction(R.string.no_friends);
				} else if (host.activity.listType == 103) {
					host.activity.postDelayedAction(R.string.no_such_data);
				} else if (host.activity.listType == 102) {
					host.activity.postDelayedAction(R.string.no_search_user);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
