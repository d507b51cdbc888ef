/*
 * Shows the outcome of an avatar upload. Only the exact reply "rs_succ" counts as success; any
 * other reply, including null, is shown as a long toast.
 */
package com.brasanix.android.reader.ui.actions;

import android.widget.Toast;

import com.brasanix.android.reader.service.BookService;

final class AvatarUploadResultRunnable implements Runnable {
    private AvatarUploadThread uploadThread;
    private final String result;
    private final BookService store;

    AvatarUploadResultRunnable(AvatarUploadThread uploadThread, String result, BookService store) {
        this.uploadThread = uploadThread;
        this.result = result;
        this.store = store;
    }

    @Override
    public final void run() {
        if (this.result == null || !this.result.equals("rs_succ")) {
            Toast.makeText(this.uploadThread.action.context, this.result, 1).show();
            return;
        }
        // On success the local copy keyword + ".jpg" is deleted before the success toast appears.
        this.store.deleteLocalFile(this.uploadThread.action.keyword + ".jpg");
        Toast.makeText(this.uploadThread.action.context, "修改头像成功！", 1).show();
    }
}
