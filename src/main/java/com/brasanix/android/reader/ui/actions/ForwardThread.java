/*
 * Worker for ForwardAction. It queues the forwarding toast, calls getSnippet with UserApiImpl's
 * current count and the item id, then posts the reply as a ForwardResultRunnable.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.SnsTalkService;
import com.brasanix.android.reader.download.UserApiImpl;

final class ForwardThread extends Thread {
    final ForwardAction action;

    ForwardThread(ForwardAction forwardAction) {
        this.action = forwardAction;
    }

    @Override
    public final void run() {
        this.action.handler.post(new ForwardToastRunnable(this));
        BookService userApiImpl = new UserApiImpl(this.action.activity);
        SnsTalkService snsTalkService = new SnsTalkService(this.action.activity);
        // Both services are built from the activity; UserApiImpl is used here only for its count.
        String addSpamPoint = snsTalkService.getSnippet(userApiImpl.getCount(), this.action.itemId);
        this.action.handler.post(new ForwardResultRunnable(this, addSpamPoint));
    }
}
