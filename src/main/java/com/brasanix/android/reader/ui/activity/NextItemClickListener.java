/*
 * Click listener that moves the host activity's messageIndex forward one step, wrapping to 0 past
 * the end of messageList. It then sets that entry as currentMessage and calls reloadMessages.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.model.ReadItem;

final class NextItemClickListener implements View.OnClickListener {

    private ShowAllButtonsRunnable host;

    NextItemClickListener(ShowAllButtonsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.activity.messageIndex++;
        // With size 3, index 2 becomes 3, which wraps to 0. messageList must not be empty, because
        // get is always called.
        if (host.activity.messageIndex >= host.activity.messageList.size()) {
            host.activity.messageIndex = 0;
        }
        host.activity.currentMessage = (ReadItem) host.activity.messageList.get(host.activity.messageIndex);
        host.activity.reloadMessages();
    }
}
