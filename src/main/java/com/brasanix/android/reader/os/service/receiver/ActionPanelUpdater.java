/*
 * Runnable posted by BouncePanelServerNotificationReceiver. It switches the panel button to the
 * action drawable, tags it as the action type and shows the new action count. When the
 * force-bounce-panel setting is on and no cover load is running, it also loads the cover of the
 * current user's first item and attaches an add-to-bookshelf action for it.
 */
package com.brasanix.android.reader.os.service.receiver;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.actions.BookshelfAddAction;
import com.brasanix.android.reader.ui.image.CoverLoader;
import com.brasanix.android.reader.ui.model.ChapterSummary;

final class ActionPanelUpdater implements Runnable{
	
	private BouncePanelServerNotificationReceiver receiver;
	
	ActionPanelUpdater(BouncePanelServerNotificationReceiver receiver, int position){
		this.receiver = receiver;
		// position holds the new action count shown as the label, not a list index.
		this.position = position;
	}
	
	private final int position;
	
	@Override
	public final void run() {

		receiver.activity.newMsgActionImage.setBackgroundResource(R.drawable.msg_pop_button5_n);
		receiver.activity.newMsgActionImage.setTag("CURRENT_TYPE_ACTION");
		receiver.activity.newMsgActionText.setText(position+"");
		
		if(UserDataStore.getInstance(receiver.activity).isForceBouncePanel() && !CoverLoader.loading){
			BookService bookService = new UserApiImpl(receiver.activity);
			int userId = bookService.getCount();
			ChapterSummary item = new ActionRepositoryImpl(receiver.activity).findFirstItem(receiver.activity, userId);
			CoverLoader recommendationLoader = new CoverLoader(receiver.activity, receiver.handler);
			recommendationLoader.loadCover(item, new BookshelfAddAction(item, receiver.activity));
		}
	}
}
