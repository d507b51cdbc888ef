/*
 * Shows a long toast (duration 1) in the command action's context after NicknameThread receives
 * "rs_succ".
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class NicknameAddedToast implements Runnable {
    private NicknameThread thread;

    NicknameAddedToast(NicknameThread nicknameThread) {
        thread = nicknameThread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.action.context, "添加昵称成功", 1).show();
    }
}
