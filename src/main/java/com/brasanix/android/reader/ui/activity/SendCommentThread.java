/*
 * Worker thread that builds a comment ReadItem from the current user and the given text for the
 * activity's bookId, and queues it with addStatusInQueue. It then posts a CommentResultRunnable2
 * to the activity's handler 100 ms later, carrying the queue result and the item.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.cache.CachePolicy;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.model.ReaderConfig;
import com.brasanix.android.reader.ui.model.ReadItem;

final class SendCommentThread extends Thread {

    final CommentUserBundleActivity activity;
    private final String commentText;

    SendCommentThread(CommentUserBundleActivity activity, String commentText) {
        this.activity = activity;
        this.commentText = commentText;
    }

    @Override
    public final void run() {
        UserDataStore dbHandler = UserDataStore.getInstanceForPackage(activity);
        int userId = dbHandler.getUser().getUserId();
        String userName = dbHandler.getUser().getUserName();
        String realName = dbHandler.getUser().getNickName();
        // The display name falls back to the user name when the nickname is null or empty.
        if (realName == null || "".equals(realName)) {
            realName = userName;
        }
        String userIconUrl = dbHandler.getUser().getUserPhoto();

        ReaderConfig msgSetting = new ReaderConfig();
        msgSetting.setThemeName(commentText);
        msgSetting.setFontSize(userId);
        msgSetting.setFontName(userName);
        msgSetting.label3 = userIconUrl;
        msgSetting.setPageIndex(CachePolicy.getTimestamp());

        final ReadItem newMsg = new ReadItem();
        newMsg.setType(userId);
        newMsg.setLink(userIconUrl);
        newMsg.setLevel(CachePolicy.getTimestamp());
        newMsg.setImageUrl(realName);
        newMsg.setTitle4(commentText);
        // Order 7 here, against 15 for feedback items queued through the same addStatusInQueue.
        // The display name goes into imageUrl and the photo URL into link.
        newMsg.setOrder(7);
        newMsg.setScore(activity.bookId);
        newMsg.setFlag(0);

        // The item is queued through getInstance, while the user data came from
        // getInstanceForPackage.
        boolean postResult = UserDataStore.getInstance(activity).addStatusInQueue(newMsg);
        // The result is not acted on here. The runnable receives this thread, the boolean and the
        // item, and runs on the handler's thread.
        activity.handler.postDelayed(new CommentResultRunnable2(this, postResult, newMsg), 100);
    }

}
