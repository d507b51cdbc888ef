/*
 * Posted to the action's handler, it sets the avatar view's background to the resource that
 * EmoticonResourceMap maps to the action's keyword.
 */
package com.brasanix.android.reader.ui.actions;

import com.brasanix.android.reader.resource.EmoticonResourceMap;

final class AvatarBackgroundRunnable implements Runnable {
    private AvatarUploadThread uploadThread;

    AvatarBackgroundRunnable(AvatarUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    @Override
    public final void run() {
        EmoticonResourceMap.getInstance();
        // The mapped value is cast to Integer and unboxed, so the keyword must have an entry;
        // unboxing null throws.
        this.uploadThread.action.avatarView.setBackgroundResource(((Integer) EmoticonResourceMap.getAllMap().get(this.uploadThread.action.keyword)).intValue());
    }
}
