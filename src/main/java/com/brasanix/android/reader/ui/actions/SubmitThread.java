/*
 * Worker for TopicPostAction. It queues a sending toast, reads the content of the item at
 * pageIndex and sends it with the page size, page width and footer or font name. It then posts the
 * outcome through the handler.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.service.ActionRepository;
import com.brasanix.android.reader.download.ActionRepositoryImpl;

final class SubmitThread extends Thread {
    final TopicPostAction action;

    SubmitThread(TopicPostAction topicPostAction) {
        this.action = topicPostAction;
    }

    @Override
    public final void run() {
        this.action.handler.post(new EmojiSendingToast(this));
        ActionRepository store = new ActionRepositoryImpl(this.action.activity);
        // getItem's result is used at once, so an item must exist at pageIndex.
        String content = store.getItem(this.action.activity, this.action.pageIndex).getContent();
        // The last argument is the footer, or the font name when the footer is null.
        String sendCommentResult = store.sendAction(this.action.activity, this.action.pageSize, this.action.book.getPageWidth(), content, this.action.pageIndex, this.action.book.getFooter() == null ? this.action.book.getFontName() : this.action.book.getFooter());
        if (sendCommentResult == null || !sendCommentResult.equals("rs_succ")) {
            // Failure and success are both shown through the handler, off this worker thread.
            this.action.handler.post(new FailureTipRunnable(this.action.activity, sendCommentResult));
        } else {
            this.action.handler.post(new EmojiSentToast(this));
        }
    }
}
