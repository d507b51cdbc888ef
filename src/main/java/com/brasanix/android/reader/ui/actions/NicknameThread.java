/*
 * Worker thread that submits its CommandAction's content through loadActionText on a new
 * UserApiImpl. Before the call it posts a progress toast; afterwards it posts a success or failure
 * toast, depending on whether the reply equals "rs_succ".
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;

final class NicknameThread extends Thread {
    final CommandAction action;

    NicknameThread(CommandAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Every toast goes through action.handler because run executes on this worker thread, not
        // on the handler's thread.
        action.handler.post(new NicknameSettingToast(this));
        BookService userService = new UserApiImpl(action.context);
        if (userService.loadActionText(userService.getCount(), action.content, 1, "").equals("rs_succ")) {
            action.handler.post(new NicknameAddedToast(this));
        } else {
            action.handler.post(new NicknameFailToast(this));
        }
    }
}
