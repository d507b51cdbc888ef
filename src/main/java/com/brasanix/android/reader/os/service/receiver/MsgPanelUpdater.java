/*
 * Runnable posted by BouncePanelServerNotificationReceiver that switches the panel button to the
 * message drawable, tags it as the message type and shows the new message count as its label.
 */
package com.brasanix.android.reader.os.service.receiver;

import com.brasanix.android.reader.R;

final class MsgPanelUpdater implements Runnable{
	
	private BouncePanelServerNotificationReceiver receiver;
	
	MsgPanelUpdater(BouncePanelServerNotificationReceiver receiver, int count){
		this.receiver = receiver;
		this.count = count;
	}
	
	private final int count;
	
	@Override
	public final void run() {
		receiver.activity.newMsgActionImage.setBackgroundResource(R.drawable.msg_pop_button4_n);
		receiver.activity.newMsgActionImage.setTag("CURRENT_TYPE_MSG");
		receiver.activity.newMsgActionText.setText(count+"");
		
	}
}
