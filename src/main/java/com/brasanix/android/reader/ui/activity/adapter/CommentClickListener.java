/*
 * On every click, reads the page width from its ReaderSettings and passes it to a new
 * IntentRouterImpl with the host adapter's activity and the fixed arguments 105, 0 and "".
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class CommentClickListener implements View.OnClickListener {

	CommentClickListener(UserListAdapter userlistadapter, ReaderSettings readerSettings) {
		host = userlistadapter;
		item = readerSettings;
	}

	private final ReaderSettings item;
	private UserListAdapter host;

	@Override
	public final void onClick(View view) {
		IntentRouterImpl router = new IntentRouterImpl();
		int widthLevel = item.getPageWidth();
		router.route(host.activity, widthLevel, 105, 0, "");
	}
}
