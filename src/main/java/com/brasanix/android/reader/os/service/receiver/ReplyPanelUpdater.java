/*
 * Runnable posted by BouncePanelServerNotificationReceiver that puts the panel button in the reply
 * state: reply drawable, reply type tag and the fixed label "New" instead of a count.
 */
package com.brasanix.android.reader.os.service.receiver;

import com.brasanix.android.reader.R;

final class ReplyPanelUpdater implements Runnable{
	
	private BouncePanelServerNotificationReceiver receiver;
	
	ReplyPanelUpdater(BouncePanelServerNotificationReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public final void run() {
		
		receiver.activity.newMsgActionImage.setBackgroundResource(R.drawable.msg_pop_button6_n);
		receiver.activity.newMsgActionImage.setTag("CURRENT_TYPE_HAS_REPLY");
		receiver.activity.newMsgActionText.setText("New");
	}
}
