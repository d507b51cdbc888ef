/*
 * Dismisses the SubmitThread action's dialog and shows a long toast (duration 1,
 * Toast.LENGTH_LONG) in that action's activity.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class EmojiSentToast implements Runnable {
    private SubmitThread thread;

    EmojiSentToast(SubmitThread submitThread) {
        thread = submitThread;
    }

    @Override
    public final void run() {
        thread.action.dialog.dismiss();
        Toast.makeText(thread.action.activity, "发送成功！", 1).show();
    }
}
