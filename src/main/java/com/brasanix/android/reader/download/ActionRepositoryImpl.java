/*
 * Client for the social action endpoints and the local caches behind them. Each network method
 * builds a string map of parameters, always including a fixed sourceId, and posts it through
 * HttpUtils.postWithRetry. It repeats the post every five seconds while the reply is the
 * "connection_fail" marker, then hands the body to MessageJsonParser. The remaining methods read
 * or write action lists through the UserDataStore singleton for the supplied Context. A successful
 * sendAction is also recorded in the local send box and in LocalCommentRepository.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.util.Log;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.service.ActionRepository;
import com.brasanix.android.reader.download.json.MessageJsonParser;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods without a Context parameter use the one given at construction. Methods that take one use
 * the argument instead, so the two can differ.
 */
public final class ActionRepositoryImpl implements ActionRepository {
    private Context context;

    public ActionRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * Posts an action from userId to targetId and returns the parsed result reason, which may be
     * null. Only a reason equal to "rs_succ" causes local writes; any other reply is returned
     * untouched. An interrupt during the retry pause is rethrown unchecked through sneakyThrow
     * because the interface method declares no checked exception.
     */
    @Override
    public final String sendAction(Context context, int userId, int targetId, String message, int actionId, String targetName) {
        try {
            String postWithRetry;
            Map hashMap = new HashMap();
            hashMap.put("userId", new StringBuilder(String.valueOf(userId)).toString());
            hashMap.put("targetId", new StringBuilder(String.valueOf(targetId)).toString());
            hashMap.put("actionId", new StringBuilder(String.valueOf(actionId)).toString());
            hashMap.put("sourceId", "01000002");
            // Blocks the calling thread with no attempt limit. The loop ends only when a reply
            // other than "connection_fail" arrives, sleeping 5000 ms between attempts.
            for (postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/sendAction.do", hashMap, context);
                 postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/sendAction.do", hashMap, context)) {
                Thread.sleep(5000);
            }

            String parseResultReason = MessageJsonParser.parseResultReason(postWithRetry);
            if (parseResultReason != null && parseResultReason.equals("rs_succ")) {
                // The sender nickname comes from getInstanceForPackage, while the ReadItem link
                // below reads it again through getInstance.
                String nickName = UserDataStore.getInstanceForPackage(context).getUser().getNickName();
                // Fills the template markers: (#A#) becomes a fixed string and (#B#) the target
                // name. For target Ann, "(#A#) greets (#B#)" is stored with Ann in place of the
                // second marker.
                message = message.replace("(#A#)", "你").replace("(#B#)", targetName);
                UserDataStore.getInstance(context).addUserMsgSendBox(userId, nickName, message, targetId, targetName);
                // The ReadItem carries the message in generic fields: title4 holds the text,
                // groupId the sender id, count the target id, link the nickname and date a fixed
                // string.
                ReadItem readItem = new ReadItem();
                readItem.setTitle4(message);
                readItem.setGroupId(userId);
                readItem.setDate("我");
                readItem.setCount(targetId);
                readItem.setLink(UserDataStore.getInstance(context).getUser().getNickName());
                new LocalCommentRepository(context).saveRecord(userId, targetId, readItem);
            }
            return parseResultReason;
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final List queryActionTypes(int userId, String time) {
        try {
            String postWithRetry;
            Map hashMap = new HashMap();
            hashMap.put("userId", new StringBuilder(String.valueOf(userId)).toString());
            hashMap.put("time", time);
            hashMap.put("sourceId", "01000002");
            for (postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryActionType.do", hashMap, this.context);
                 postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryActionType.do", hashMap, this.context)) {
                Thread.sleep(5000);
            }

            // Parsed with parseShortMessageList, whereas queryMagicTypes uses parseMessageList.
            return MessageJsonParser.parseShortMessageList(postWithRetry);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final List listCache(Context context, int i) {
        return UserDataStore.getInstance(context).getBasicActions(i);
    }

    /**
     * Writes rather than removes: each element goes to addOrUpdateBasicAction. A null list does
     * nothing, and every element must be a ChapterSummary or the cast throws.
     */
    @Override
    public final void removeItems(Context context, List list) {
        if (list != null) {
            int i = 0;
            while (i < list.size()) {
                UserDataStore.getInstance(context).addOrUpdateBasicAction((ChapterSummary) list.get(i));
                i++;
            }
        }
    }

    @Override
    public final List queryMagicTypes(int userId, String timestamp) {
        try {
            String postWithRetry;
            Map hashMap = new HashMap();
            hashMap.put("userId", new StringBuilder(String.valueOf(userId)).toString());
            hashMap.put("timestamp", timestamp);
            hashMap.put("sourceId", "01000002");

            for (postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryMagicType.do", hashMap, this.context);
                 postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryMagicType.do", hashMap, this.context)) {
                Thread.sleep(5000);
            }

            return MessageJsonParser.parseMessageList(postWithRetry);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final List listItems(Context context, int i) {
        return UserDataStore.getInstance(context).getMagicActions(i);
    }

    /**
     * For each summary in order, this stores it as a magic action, sets the last update time to
     * its label2, then downloads description plus source with a "320x480" argument. A failed
     * download is only logged and the loop continues. The stored update time therefore ends as the
     * last item's label2, whatever the download results were.
     */
    @Override
    public final void refreshGifs(Context context, List list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChapterSummary chapterSummary = (ChapterSummary) list.get(i);
                UserDataStore.getInstance(context).addOrUpdateMagicAction(chapterSummary);
                UserDataStore.getInstance(context).setLastMagicActionUpdateTime(chapterSummary.getLabel2());
                if (!ImageLoader.downloadFile(String.valueOf(chapterSummary.getDescription()) + chapterSummary.getSource(), "320x480", context)) {
                    Log.e("downloadGifError", "downloadGifError");
                }
            }
        }
    }

    @Override
    public final int getCount(Context context, int i) {
        return UserDataStore.getInstance(context).getUserLocalActionCount(i);
    }

    /**
     * Unlike the query methods, this one and sendFeedback declare InterruptedException. An
     * interrupt during the retry pause therefore reaches the caller as a checked exception.
     */
    @Override
    public final String deleteActions(int userId, String ids) throws InterruptedException {
        String postWithRetry;
        Map hashMap = new HashMap();
        hashMap.put("userId", new StringBuilder(String.valueOf(userId)).toString());
        hashMap.put("ids", new StringBuilder(String.valueOf(ids)).toString());
        hashMap.put("sourceId", "01000002");

        for (postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/deleteAction.do", hashMap, this.context);
             postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/deleteAction.do", hashMap, this.context)) {
            Thread.sleep(5000);
        }

        return MessageJsonParser.parseResultReason(postWithRetry);
    }

    /**
     * Returns the first local action for i, or null when the store gives null or an empty list.
     */
    @Override
    public final ChapterSummary findFirstItem(Context context, int i) {
        List localActions = UserDataStore.getInstance(context).getLocalActions(i);
        return (localActions == null || localActions.isEmpty()) ? null : (ChapterSummary) localActions.get(0);
    }

    @Override
    public final String sendFeedback(int userId, String content) throws InterruptedException {
        String postWithRetry;
        Context context = this.context;
        Map hashMap = new HashMap();
        hashMap.put("userId", new StringBuilder(String.valueOf(userId)).toString());
        hashMap.put("content", content);
        // Adds the app version string resource next to the feedback content.
        hashMap.put("version", context.getResources().getString(R.string.app_version));
        hashMap.put("sourceId", "01000002");
        for (postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/feedBack.do", hashMap, context);
             postWithRetry.equals("connection_fail"); postWithRetry = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/feedBack.do", hashMap, context)) {
            Thread.sleep(5000);
        }

        return MessageJsonParser.parseResultReason(postWithRetry);
    }

    @Override
    public final void removeItem(Context context, int i) {
        UserDataStore.getInstance(context).removeUserAction(i);
    }

    /**
     * Same first-or-null rule as findFirstItem, applied to the magic action lookup by id.
     */
    @Override
    public final ChapterSummary getItem(Context context, int i) {
        List magicActionById = UserDataStore.getInstance(context).getMagicActionById(i);
        return (magicActionById == null || magicActionById.isEmpty()) ? null : (ChapterSummary) magicActionById.get(0);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
