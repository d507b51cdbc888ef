/*
 * Shows a long toast in the command action's context when NicknameThread's request returns
 * anything other than "rs_succ".
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class NicknameFailToast implements Runnable {
    private NicknameThread thread;

    NicknameFailToast(NicknameThread nicknameThread) {
        thread = nicknameThread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.action.context, "网络异常，添加昵称失败", 1).show();
    }
}
