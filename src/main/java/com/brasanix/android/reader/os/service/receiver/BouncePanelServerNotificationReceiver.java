/*
 * Drives a BaseActivity's notice panel from broadcast counts of new messages and new actions plus
 * a new-reply flag. The type tag on newMsgActionText carries state between broadcasts. Each
 * broadcast shows one type and stores the type to show next, so with several kinds pending,
 * repeated broadcasts rotate through them. Display changes are posted to the activity's handler,
 * then the button runs a 1000 ms heart-beat animation.
 */
package com.brasanix.android.reader.os.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.ui.activity.BaseActivity;

import java.util.HashMap;

public class BouncePanelServerNotificationReceiver extends BroadcastReceiver {
	
	/**
	 * Package-private so the updaters and the animation listener in this package can reach the
	 * activity's panel views.
	 */
	BaseActivity activity;
	
	private static HashMap cache = new HashMap();
	
	/**
	 * Taken from the activity at construction; the updater runnables are posted here so view
	 * changes run on that handler's thread.
	 */
	Handler handler;
	
	public BouncePanelServerNotificationReceiver(BaseActivity activity) {
		this.activity = activity;
		handler = activity.getHandler();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast is ignored while the panel views are missing or the message preview box is
		// visible.
		if(activity.newMsgActionText == null || activity.newMsgActionImage == null) return;
		if(activity.msgPreviewBox.getVisibility() == View.VISIBLE) return;
		String currentType = (String) activity.newMsgActionText.getTag();
		
		// A broadcast without extras changes nothing; missing count extras read as 0 and a missing
		// reply flag reads as false.
		if(intent.getExtras() != null){
			int newMsgCount = intent.getExtras().getInt(MsgActionNotificationService.newMsgCountExtra);
			int newActionCount = intent.getExtras().getInt(MsgActionNotificationService.newActionCountExtra);
			boolean hasNewReply = intent.getBooleanExtra(MsgActionNotificationService.hasNewReplyExtra, false);
			if(newMsgCount > 0 || newActionCount > 0 || hasNewReply){
				activity.showNoticeBox();
				// First, if the stored type has nothing pending, currentType moves to a kind that
				// does.
				if(currentType.equals("CURRENT_TYPE_MSG")){
					if(newMsgCount <= 0 && newActionCount > 0){
						currentType = "CURRENT_TYPE_ACTION";
					} else if(newMsgCount <= 0 && hasNewReply){
						currentType = "CURRENT_TYPE_HAS_REPLY";
					}
				} else if(currentType.equals("CURRENT_TYPE_ACTION")){
					if(newActionCount <= 0 && hasNewReply){
						currentType = "CURRENT_TYPE_HAS_REPLY";
					} else if(newActionCount <= 0 && newMsgCount > 0){
						currentType = "CURRENT_TYPE_MSG";
					}
				} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
					if(!hasNewReply && newMsgCount > 0){
						currentType = "CURRENT_TYPE_MSG";
					} else if(!hasNewReply && newActionCount > 0){
						currentType = "CURRENT_TYPE_ACTION";
					}
				}
				
				// Then the type for the next broadcast is stored. A single pending kind is pinned;
				// with several pending the tag advances in a cycle, e.g. all three pending and
				// currentType MSG stores ACTION, then HAS_REPLY, then MSG again.
				if(newMsgCount > 0 && newActionCount <= 0 && !hasNewReply){
					activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
				} else if(newActionCount > 0 && newMsgCount <= 0 && !hasNewReply){
					activity.newMsgActionText.setTag("CURRENT_TYPE_ACTION");
				} else if(hasNewReply && newMsgCount <= 0 && newActionCount <= 0){
					activity.newMsgActionText.setTag("CURRENT_TYPE_HAS_REPLY");
				} else if(newMsgCount > 0 && newActionCount > 0 && hasNewReply){
					if(currentType.equals("CURRENT_TYPE_MSG")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_ACTION");
					} else if(currentType.equals("CURRENT_TYPE_ACTION")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_HAS_REPLY");
					} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
					}
				} else if(newMsgCount > 0 && newActionCount > 0 && !hasNewReply){
					if(currentType.equals("CURRENT_TYPE_MSG")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_ACTION");
					} else if(currentType.equals("CURRENT_TYPE_ACTION")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
					} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
					}
				} else if(newMsgCount > 0 && newActionCount <= 0 && hasNewReply){
					if(currentType.equals("CURRENT_TYPE_MSG")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_HAS_REPLY");
					} else if(currentType.equals("CURRENT_TYPE_ACTION")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_HAS_REPLY");
					} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
					}
				} else if(newMsgCount <= 0 && newActionCount > 0 && hasNewReply){
					if(currentType.equals("CURRENT_TYPE_MSG")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_ACTION");
					} else if(currentType.equals("CURRENT_TYPE_ACTION")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_HAS_REPLY");
					} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
						activity.newMsgActionText.setTag("CURRENT_TYPE_ACTION");
					}
				}
				
				// The panel shows currentType, not the newly stored tag. With 3 messages, 2
				// actions and a reply pending and the tag at MSG, this broadcast shows 3 and the
				// next one shows 2 actions.
				if(currentType.equals("CURRENT_TYPE_ACTION")){
					handler.post(new ActionPanelUpdater(this, newActionCount));
				} else if(currentType.equals("CURRENT_TYPE_MSG")){
					handler.post(new MsgPanelUpdater(this, newMsgCount));
				} else if(currentType.equals("CURRENT_TYPE_HAS_REPLY")){
					handler.post(new ReplyPanelUpdater(this));
				}
				
				Animation heart_beat = AnimationUtils.loadAnimation(
						activity, R.anim.heart_beat);
				heart_beat.setInterpolator(new AccelerateInterpolator());
				heart_beat.setDuration(1000);
				heart_beat.setAnimationListener(new PanelAnimationListener(this));
				activity.newMsgActionImage.startAnimation(heart_beat);
			} else {
				// With nothing pending, the rotation restarts from the message type and the box is
				// hidden.
				activity.newMsgActionText.setTag("CURRENT_TYPE_MSG");
				activity.hideNoticeBox();
			}
		}
	}
}
