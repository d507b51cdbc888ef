/*
 * Touch listener for a friend cell that toggles selection when the finger lifts. If the owner
 * already has a friend with the settings' page width, it clears the underline flag, posts a photo
 * reset and removes that friend. Otherwise it sets the flag, posts a photo update and adds the
 * settings.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.MotionEvent;
import android.view.View;

import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.holders.ImageTextHolder;

/** Toggles a friend on or off and updates both the icon and preview text. */
final class ToggleTouchListener implements View.OnTouchListener {

    private FriendsSelectorAdapter owner;
    private final ReaderSettings info;
    private final ImageTextHolder handler;

    ToggleTouchListener(FriendsSelectorAdapter owner, ReaderSettings info, ImageTextHolder handler) {
        this.owner = owner;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (FriendsSelectorAdapter.hasFriend(this.owner, this.info.getPageWidth())) {
                this.info.setUnderline(false);
                FriendsSelectorAdapter.postPhotoReset(this.owner, this.handler.getSecondImage());
                FriendsSelectorAdapter.removeFriend(this.owner, this.info.getPageWidth());
            } else {
                this.info.setUnderline(true);
                FriendsSelectorAdapter.postPhotoUpdate(this.owner, this.handler.getSecondImage());
                FriendsSelectorAdapter.addFriend(this.owner, this.info);
            }
        } else {
            event.getAction();
        }
        // Every event is consumed by returning true, so down and move events reach no other
        // handler, and only ACTION_UP changes state.
        return true;
    }
}
