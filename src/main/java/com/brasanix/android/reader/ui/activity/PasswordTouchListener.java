package com.brasanix.android.reader.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.EditTextTask;
import com.brasanix.android.reader.ui.widgets.BasicTextDialog;

/**
 * Opens a text dialog for editing the new password when a touch on the field is released. The
 * dialog is prefilled with the field's current text, and an EditTextTask tied to that field and
 * the activity's handler handles the entered text.
 */
final class PasswordTouchListener implements View.OnTouchListener {
    private MyBrasaNixSettingsActivity activity;

    PasswordTouchListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP opens the dialog, so one tap opens it once, not once per down and move
        // event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            EditTextTask editTextTask = new EditTextTask(activity.newPwdEdit, activity.handler);
            BasicTextDialog textDialog = new BasicTextDialog(activity, editTextTask, R.string.new_pwd, activity.newPwdEdit.getText().toString());
            textDialog.show();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
