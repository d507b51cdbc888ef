package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.HashMap;
import java.util.List;

public class UserPublishContentQueue extends Service {

	Thread publishThread;

	/**
	 * Failure count per queue id, kept only in memory, so it resets when the service is recreated.
	 */
	private HashMap failureCounts = new HashMap();

	static void clearPublishThread(UserPublishContentQueue queue) {
		queue.publishThread = null;
	}

	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate() {
		Log.i("UserPublishContentQueue", "UserPublishContentQueue on create");
	}

	public void onDestroy() {
		Log.i("UserPublishContentQueue", "UserPublishContentQueue on destroy");
	}

	public void onStart(Intent intent, int startId) {
		Log.i("UserPublishContentQueue", "UserPublishContentQueue on start");

		if (publishThread == null) {
			publishThread = new UserPublishContentThread(this);
			publishThread.start();
		}
	}

	/**
	 * Returns the head of the queued statuses, or null when the queue is empty.
	 */
	public final ReadItem getNextPublishContent() {
		UserDataStore dao = UserDataStore.getInstance(this);
		List<ReadItem> publishStatusList = dao.getQueuedStatuses();

		if (publishStatusList.isEmpty()) {
			return null;
		} else {
			ReadItem publishStatus = (ReadItem) publishStatusList.get(0);
			return publishStatus;
		}
	}

	/**
	 * Sends one queued item by its order code and removes it when sending succeeds. After 3
	 * failures the next failure drops the item and broadcasts an error, so an item gets 4 attempts
	 * in all.
	 */
	public final void publishContent(ReadItem publishStatus)
			throws InterruptedException {
		String message = null;

		if (publishStatus != null) {
			message = "";

			// For this type success means a non-empty product list; message stays "" and so counts
			// as a failure in the bookkeeping below.
			if (7 == publishStatus.getOrder()) {
				AppStoreService mcSearchService =new AppStoreService(this);
				List products = mcSearchService.listByKeyword(
						publishStatus.getType(), publishStatus.getScore(), publishStatus
								.getTitle4());

				if ((products != null) && !products.isEmpty()) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
					message = "rs_succ";
				}
			}
			else if (1 == publishStatus.getOrder()) {
				SnsTalkService mcSnsService = new SnsTalkService(this);
				message = mcSnsService.fetchNote(publishStatus.getType(),
						publishStatus.getTitle4(), publishStatus.getOffset(), publishStatus
								.getAuthorName());
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			} else if (11 == publishStatus.getOrder()) {
				SnsTalkService mcSnsService = new SnsTalkService(this);
				message = mcSnsService.fetchSessionById(
						publishStatus.getType(), publishStatus.getTitle4());
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			} else if (10 == publishStatus.getOrder()) {
				SnsTalkService mcSnsService = new SnsTalkService(this);
				message = mcSnsService.fetchSession(publishStatus.getType(),
						publishStatus.getTitle4(), publishStatus.getFlag());
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			} else if (9 == publishStatus.getOrder()) {
				SnsTalkService mcSnsService = new SnsTalkService(this);
				message = mcSnsService.postNote(publishStatus.getType(),
						publishStatus.getTitle4(), publishStatus.getFlag(),
						publishStatus.getSummary(),
						publishStatus.getStatus(), this);
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			} else if (2 == publishStatus.getOrder()) {
				SnsTalkService mcSnsService = new SnsTalkService(this);
				message = mcSnsService.fetchPage(publishStatus.getType(),
						publishStatus.getTitle4(), publishStatus.getFlag(), publishStatus.getLevel());
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			} else if (15 == publishStatus.getOrder()) {
				ActionRepositoryImpl mcActionService = new ActionRepositoryImpl(this);
				message = mcActionService.sendFeedback(
						publishStatus.getType(), publishStatus.getTitle4());
				if (message != null && message.equals("rs_succ")) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());
				}
			}

			if (message != null && message.equals("rs_succ")) {
				sendPublishResult("发送成功！",
						publishStatus.getId());
			}

			if (message != null && message.equals("rs_succ")) {
				failureCounts.remove(new Integer(publishStatus.getId()));
			} else if (failureCounts.containsKey(new Integer(publishStatus.getId()))) {
				int failureCount = (Integer) failureCounts.get(new Integer(
						publishStatus.getId()));

				if (failureCount >= 3) {
					UserDataStore dao = UserDataStore.getInstance(this);
					dao.removeUserStatusInQueue(publishStatus
							.getId());

					if((message!=null)&&(!message.equals("rs_succ"))){
						sendPublishResult(message,publishStatus.getId());
					}else{
						// Takes characters 1 to 9 of the content, or fewer when it is shorter.
						String content = publishStatus.getTitle4();
						sendPublishResult(content.subSequence(Math.min(1, content.length()),
								Math.min(10, content.length()))+"……，"
								+ "发送失败，网络异常。",
								publishStatus.getId());
					}

					failureCounts
							.remove(new Integer(publishStatus.getId()));
				} else {
					failureCounts.put(
							new Integer(publishStatus.getId()),
							new Integer(failureCount + 1));
				}
			} else if(message==null||(!message.equals("rs_succ"))) {
				failureCounts.put(new Integer(
						publishStatus.getId()), new Integer(1));
			}
		}
	}

	private void sendPublishResult(String result, int queueId) {
		Intent intent = new Intent("com.brasanix.service.publish.msg");
		intent.putExtra("rs", result);
		intent.putExtra("id", queueId);
		sendBroadcast(intent);
	}
}
