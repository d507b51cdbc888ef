/*
 * Receives text from a message dialog and queues it for publishing. The text goes into a ReadItem
 * with the user count from UserApiImpl as its type and order 11, and the item is added to
 * UserDataStore. On success the activity's publish queue is started; the dialog is dismissed in
 * both branches before a success or failure tip appears.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.TipAlert;

/**
 * 发布内容：将内容加入发送队列并提示结果
 */
public final class PublishCallback implements MessageCallback
{

	private BaseActivity activity;

	public PublishCallback(BaseActivity topicListActivity)
	{
		this.activity = topicListActivity;
	}

	@Override
	public final void onMessage(String topicMessage)
	{
		UserApiImpl userApi = new UserApiImpl(activity);
		UserDataStore userDataStore = null;
		ReadItem userStatus = new ReadItem();
		int userStatusSize = userApi.getCount();
		userStatus.setType(userStatusSize);
		userStatus.setTitle4(topicMessage);
		userStatus.setOrder(11);
		userDataStore = UserDataStore.getInstance(activity);
		// The result of adding the item to the queue decides which branch runs.
		boolean isInQueue = userDataStore.addStatusInQueue(userStatus);
		if (isInQueue)
		{
			// The queue is started only after the item was stored, so it can pick up the new item.
			activity.startUserPublishQueue();
			activity.dialog.dismiss();
			new TipAlert(activity, "已成功进入发送队列!", 1, 1, activity.mainFrame).show();
		}
		else
		{
			activity.dialog.dismiss();
			new TipAlert(activity, "发布失败，请重试!", 0, 2, activity.mainFrame).show();
		}
	}
}
