/*
 * MessageCallback that turns submitted feedback text into a ReadItem and queues it through
 * UserDataStore.addStatusInQueue. If queuing succeeds, it starts the activity's publish queue,
 * dismisses the dialog and shows the success tip. If queuing fails, it only dismisses the dialog
 * and shows the failure tip.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.widgets.TipAlert;

public final class FeedbackSubmitCallback implements MessageCallback {

    private BaseActivity activity;

    public FeedbackSubmitCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(final String text) {
        BookService intentRouter = new UserApiImpl(activity);
        UserDataStore dataProcess = UserDataStore.getInstance(activity);
        final ReadItem feedbackMsg = new ReadItem();
        // The item type comes from UserApiImpl.getCount() and the text goes into title4. The order
        // is fixed at 15 for every feedback item.
        feedbackMsg.setType(intentRouter.getCount());
        feedbackMsg.setTitle4(text);
        feedbackMsg.setOrder(15);
        boolean postResult = dataProcess.addStatusInQueue(feedbackMsg);
        if (postResult) {
            // The publish queue is started only when addStatusInQueue returned true. The dialog is
            // dismissed on both paths.
            activity.startUserPublishQueue();
            activity.dialog.dismiss();
            new TipAlert(activity, "已成功进入发送队列!", 1,
                    1, activity.mainFrame).show();
        } else {
            activity.dialog.dismiss();
            new TipAlert(activity, "发送反馈失败，请重试!", 0,
                    2, activity.mainFrame).show();
        }
    }

}
