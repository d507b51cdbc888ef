/*
 * Copies the text of the EditTextTask into its EditText; as a Runnable, it lets that view update
 * be posted to a handler.
 */
package com.brasanix.android.reader.ui.actions;

final class SetTextRunnable implements Runnable {
    private EditTextTask editTask;

    SetTextRunnable(EditTextTask editTask) {
        this.editTask = editTask;
    }

    @Override
    public final void run() {
        this.editTask.editText.setText(this.editTask.text);
    }
}
