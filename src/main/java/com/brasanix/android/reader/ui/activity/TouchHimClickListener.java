/*
 * On click, opens a UserActionDialog for the viewed user, wiring a fresh ProgressTask to both the
 * dialog and the user's info.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.widgets.UserActionDialog;

//查看用户弹出框的响应动作
final class TouchHimClickListener implements View.OnClickListener {

    private UserHomeActivity activity;

    TouchHimClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        ProgressTask progressTask = new ProgressTask();
        UserActionDialog userActionDialog = new UserActionDialog(activity, activity.userInfo, progressTask, activity.handler);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before show, because Android
        // rejects it once content is set.
        userActionDialog.requestWindowFeature(1);
        progressTask.setDialog(userActionDialog);
        progressTask.setBook(activity.userInfo);
        userActionDialog.show();
    }
}
