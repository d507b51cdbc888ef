package com.brasanix.android.reader.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;

public class MsgActionNotificationService extends Service {

    /**
     * Poll period in milliseconds.
     */
    public static int interval = 5000;

    public static String newMsgCountExtra = "NEW_MSG_COUNT";

    public static String newActionCountExtra = "NEW_ACTION_COUNT";

    public static String hasNewReplyExtra = "HAS_NEW_REPLY";

    public static boolean hasNewReply = false;

    private Thread notifyThread;

    private boolean stopped = false;

    /**
     * Broadcasts new message and action counts plus the static reply flag.
     */
    static void sendNotificationCounts(MsgActionNotificationService service) {
        int userCount = new UserApiImpl(service).getCount();
        int newMsgCount = new SnsTalkService(service).countItems(service, userCount);
        int newActionCount = new ActionRepositoryImpl(service).getCount(service, userCount);

        Intent intent = new Intent("com.brasanix.reader.service.bouncepanel");
        intent.putExtra(newMsgCountExtra, newMsgCount);
        intent.putExtra(newActionCountExtra, newActionCount);
        intent.putExtra(hasNewReplyExtra, hasNewReply);
        service.sendBroadcast(intent);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        notifyThread = new MsgActionNotificationThread(this);
    }

    public void onDestroy() {
        stopped = true;
        notifyThread.interrupt();
    }

    public void onStart(Intent intent, int startId) {

        if (!notifyThread.isAlive()) {
            notifyThread.start();
        }
    }

    public final boolean isStopped() {
        return stopped;
    }
}
