/*
 * Shows a long toast with the title text of a ReaderSettings object. The activity held by the
 * AvatarUploadThread is used as the toast's context.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.Toast;

import com.brasanix.android.reader.ui.model.ReaderSettings;

final class ShowToastRunnable implements Runnable {
    private AvatarUploadThread activity;
    private final ReaderSettings message;

    ShowToastRunnable(AvatarUploadThread activity, ReaderSettings message) {
        this.activity = activity;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(activity.activity, message.getTitleText(), Toast.LENGTH_LONG).show();
    }
}
