/*
 * Reports a comment send from SendCommentThread on its activity. It dismisses the progress dialog
 * and then shows a failure TipAlert. On success it instead restarts the user publish queue, shows
 * a success TipAlert and, on the comments tab, hands an updated list to the activity handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Message;

import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.TipAlert;

import java.util.ArrayList;
import java.util.List;

final class CommentResultRunnable2 implements Runnable {
    private SendCommentThread owner;
    private final boolean success;
    private final ReadItem comment;

    CommentResultRunnable2(SendCommentThread owner, boolean success, ReadItem comment) {
        this.owner = owner;
        this.success = success;
        this.comment = comment;
    }

    public final void run() {
        // The progress dialog is dismissed first on both the failure and the success path.
        owner.activity.dialog.dismiss();
        if (!success) {
            new TipAlert(owner.activity, "评论失败，请重试!",
                    0, 2, owner.activity.mainFrame).show();
        } else {
            owner.activity.startUserPublishQueue();
            new TipAlert(owner.activity, "评论成功!",
                    1, 1, owner.activity.mainFrame).show();
            // The local list is updated only on the comments tab (list type 100). The new comment
            // goes in front of a copy, so the activity's own list is not changed here.
            if (owner.activity.listType == 100) {
                // A null commentList is replaced by an empty list so the copy below can be made.
                // For example, 3 stored comments give a message carrying 4, with the new one at
                // index 0.
                if (owner.activity.commentList == null) {
                    owner.activity.commentList = new ArrayList<ReadItem>();
                }
                List<ReadItem> list = new ArrayList<ReadItem>();
                list.addAll(owner.activity.commentList);
                list.add(0, comment);
                Message msg1 = null;
                // 1 sets up a new list, 2 refreshes the existing adapter
                if (owner.activity.commentAdapter == null) {
                    msg1 = owner.activity.handler.obtainMessage(
                            1, list);
                    owner.activity.handler.sendMessage(msg1);
                } else {
                    msg1 = owner.activity.handler.obtainMessage(
                            2, list);
                    owner.activity.handler.sendMessage(msg1);
                }
                // Message 3 is queued after the list message on the same handler, so it is handled
                // once the list has been set up or refreshed.
                owner.activity.handler.sendEmptyMessage(3);
            }
        }
    }
}
