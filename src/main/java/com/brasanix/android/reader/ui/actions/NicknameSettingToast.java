/*
 * Shows a short toast (duration 0) in the command action's context. NicknameThread posts it first,
 * before making its request.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

final class NicknameSettingToast implements Runnable {
    private NicknameThread thread;

    NicknameSettingToast(NicknameThread nicknameThread) {
        thread = nicknameThread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.action.context, "正在设置昵称，请稍候……", 0).show();
    }
}
