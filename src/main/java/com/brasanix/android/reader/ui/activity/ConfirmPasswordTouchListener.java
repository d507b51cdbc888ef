/*
 * Opens a text-entry dialog for the confirm-password field when a touch ends, prefilled with the
 * field's current text.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.EditTextTask;
import com.brasanix.android.reader.ui.widgets.BasicTextDialog;

/*
 * Executed actions on the click of confirming password
 *
 */
final class ConfirmPasswordTouchListener
        implements View.OnTouchListener {
    private MyBrasaNixSettingsActivity activity;

    ConfirmPasswordTouchListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Only ACTION_UP (1) opens the dialog, so one tap gives one dialog rather than one for
        // each down and move event.
        if (paramMotionEvent.getAction() == 1) {
            EditTextTask confirmPwdListener = new EditTextTask(activity.confirmPwdEdit, activity.handler);
            (new BasicTextDialog(activity, confirmPwdListener, R.string.confirm_pwd,
                    activity.confirmPwdEdit.getText().toString())).show();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
