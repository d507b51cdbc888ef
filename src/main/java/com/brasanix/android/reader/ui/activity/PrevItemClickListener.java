/*
 * Click listener that moves the host activity's messageIndex back one step, wrapping to the last
 * entry of messageList below 0. It then sets that entry as currentMessage and calls
 * reloadMessages.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.model.ReadItem;

final class PrevItemClickListener implements View.OnClickListener {

    private ShowAllButtonsRunnable host;

    PrevItemClickListener(ShowAllButtonsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.activity.messageIndex--;
        // With size 3, index 0 becomes -1, which wraps to 2. messageList must not be empty,
        // because get is always called.
        if (host.activity.messageIndex < 0) {
            host.activity.messageIndex = host.activity.messageList.size() - 1;
        }
        host.activity.currentMessage = (ReadItem) host.activity.messageList.get(host.activity.messageIndex);
        host.activity.reloadMessages();
    }
}
