/*
 * Dismisses the SubmitThread action's dialog, then shows a short toast (duration 0,
 * Toast.LENGTH_SHORT) in that action's activity.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class EmojiSendingToast implements Runnable {
    private SubmitThread thread;

    EmojiSendingToast(SubmitThread submitThread) {
        thread = submitThread;
    }

    @Override
    public final void run() {
        thread.action.dialog.dismiss();
        Toast.makeText(thread.action.activity, "魔法表情正在发送……", 0).show();
    }
}
