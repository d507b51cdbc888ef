/*
 * Background login for RegisterTask. It looks up the user with the device id, IMSI and IMEI, and
 * the returned chapter index decides which path follows.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.model.BookFile;

final class LoginThread extends Thread {
    private RegisterTask registerTask;

    LoginThread(RegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public final void run() {
        BookService store = new UserApiImpl(this.registerTask.activity);
        BookFile user = store.loadBookInfo(DeviceInfo.getDeviceId(), DeviceInfo.getImsi((Context) this.registerTask.activity), DeviceInfo.getImei((Context) this.registerTask.activity));
        // A positive value counts as logged in: the user is saved, the home activity is started
        // with SHOW_WELCOME_GIF set to true, and this activity finishes.
        if (user.getChapterIndex() > 0) {
            this.registerTask.dialog.dismiss();
            store.saveBookInfo(user);
            Intent intent = new Intent(this.registerTask.activity, BrasaNixReaderHomeActivity.class);
            intent.putExtra("SHOW_WELCOME_GIF", true);
            this.registerTask.activity.startActivity(intent);
            this.registerTask.activity.finish();
            return;
        }
        // For zero or a negative value, the dialog is still dismissed and RegisterTask.postFinish
        // handles the rest.
        this.registerTask.dialog.dismiss();
        RegisterTask.postFinish(this.registerTask);
    }
}
