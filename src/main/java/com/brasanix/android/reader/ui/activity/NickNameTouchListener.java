/*
 * On touch release, opens a text-entry dialog titled with the nickname label and prefilled with
 * the nickname field's text. The entered result goes to an EditTextTask bound to that field and
 * the activity handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.EditTextTask;
import com.brasanix.android.reader.ui.widgets.BasicTextDialog;

final class NickNameTouchListener
        implements View.OnTouchListener {

    private MyBrasaNixSettingsActivity activity;

    NickNameTouchListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 1 is ACTION_UP, so the dialog opens once per completed tap.
        if (paramMotionEvent.getAction() == 1) {
            EditTextTask nickNameListener = new EditTextTask(activity.nickNameEdit, activity.handler);
            (new BasicTextDialog(activity, nickNameListener, R.string.nick_name,
                    activity.nickNameEdit.getText().toString())).show();
        }
        // Returning false lets the field keep processing the touch.
        return false;
    }
}
