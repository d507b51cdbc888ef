/*
 * Sends a heartbeat for one user, retrying until the server answers, and reacts to the reply. The
 * reply is parsed into a PageResult. Its positive poll interval is written into a static field of
 * HeartBeatOSService. Its private messages and actions are stored locally, and their ids are sent
 * back to the server for removal. A new-reply flag is set on MsgActionNotificationService. Sound
 * and vibration follow when anything new arrived, and the parsed result code is returned.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brasanix.android.reader.service.SyncStateApi;
import com.brasanix.android.reader.download.json.MessageParser;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.Haptics;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.os.service.HeartBeatOSService;
import com.brasanix.android.reader.os.service.MsgActionNotificationService;
import com.brasanix.android.reader.ui.model.PageResult;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.HashMap;
import java.util.List;

public final class HeartBeatSyncer implements SyncStateApi {
    /**
     * Blocks the calling thread with no retry cap; an interrupt during the five-second sleep
     * leaves as InterruptedException.
     */
    @Override // com.brasanix.android.reader.service.SyncStateApi
    public final int getSyncState(Context context, int userId, boolean isActive) throws InterruptedException {
        String response;
        // Retry every 5 seconds until the heartbeat request gets through
        while (true) {
            // The parameter map is rebuilt on each attempt, so every retry sends the same current
            // values.
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", new StringBuilder(String.valueOf(userId)).toString());
            params.put("ua", DeviceInfo.getUserAgent());
            params.put("platType", "1");
            params.put("version", Build.VERSION.SDK);
            params.put("sourceId", "01000002");
            params.put("isActive", isActive ? "true" : "false");
            // Only the exact string "connection_fail" causes another round; any other reply, even
            // error text, ends the loop and is parsed.
            response = HttpUtils.postWithRetry("http://sns.example/sns/action/heartBeat.do", params, context);
            if (!response.equals("connection_fail")) {
                break;
            }
            Thread.sleep(5000L);
        }
        PageResult pageResult = MessageParser.parseMessageResponse(response);
        if (pageResult != null) {
            // A zero or negative interval keeps whatever value the shared static field already
            // holds.
            if (pageResult.getInterval() > 0) {
                HeartBeatOSService.heartBeatInterval = pageResult.getInterval();
            }
            boolean hasUpdates = false;
            if (pageResult.getMessages() != null && !pageResult.getMessages().isEmpty()) {
                UserDataStore sqlite = UserDataStore.getInstance(context);
                List<ReadItem> messages = pageResult.getMessages();
                // Collects category ids, each followed by a comma: items with ids 7 and 9 give
                // "7,9,".
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < messages.size(); i++) {
                    ReadItem rItem = messages.get(i);
                    String content = rItem.getTitle4();
                    // The "(#A#)" placeholder becomes the item's date and "(#B#)" a fixed literal;
                    // this rewritten title is what gets stored.
                    rItem.setTitle4(content.replace("(#A#)", rItem.getDate()).replace("(#B#)", "你"));
                    sqlite.addUserPrivateMsg(userId, rItem);
                    ids.append(rItem.getCategoryId()).append(",");
                }
                String temp = ids.toString();
                // The same message list is saved to a second local store before the id list goes
                // to the server.
                new LocalCommentRepository(context).saveRecords(userId, pageResult.getMessages());
                String result = new SnsTalkService(context).fetchTitle(userId, temp);
                // Any reply other than "rs_succ" is ignored, and hasUpdates is still set.
                if (result != null && result.equals("rs_succ")) {
                    Log.i("Remove remote msg", "Remove remote msg succ");
                }
                hasUpdates = true;
            }
            if (pageResult.getActions() != null && !pageResult.getActions().isEmpty()) {
                UserDataStore sqliteapp = UserDataStore.getInstance(context);
                // The id string returned by the local insert is what the remote delete receives.
                String actionIds = sqliteapp.addUserActions(userId, pageResult.getActions());
                String result2 = new ActionRepositoryImpl(context).deleteActions(userId, actionIds);
                if (result2 != null && result2.equals("rs_succ")) {
                    Log.i("Remove remote actions", "Remove remote actions succ");
                }
                hasUpdates = true;
            }
            if (pageResult.hasNewReply()) {
                // This static flag is only ever set here, never cleared.
                MsgActionNotificationService.hasNewReply = true;
                hasUpdates = true;
            }
            if (hasUpdates) {
                // Sound depends on the voice setting; vibration happens for every update.
                if (UserDataStore.getInstance(context).isVoiceEnabled()) {
                    new MessageSoundPlayer().initialize(context);
                }
                Haptics.vibrate2(context);
            }
        }
        return pageResult.getResultCode();
    }
}
