/*
 * Checks for a newer app version and reports the result. It shows a "checking" toast, then asks
 * ReaderUpdateService to resolve the update page for the version string from resources. An
 * untitled UpdateDialog opens only when the returned AppInfo has update flag 1. A null result or
 * any other flag gives the same "already latest" toast.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.Window;
import android.widget.Toast;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.download.ReaderUpdateService;
import com.brasanix.android.reader.ui.model.AppInfo;
import com.brasanix.android.reader.ui.widgets.UpdateDialog;

final class CheckUpdateRunnable implements Runnable {
    private BaseActivity activity;

    CheckUpdateRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity, "正在检查更新，请稍后……", 
                      Toast.LENGTH_LONG).show();
        ReaderUpdateService rus = new ReaderUpdateService(activity);
        AppInfo ai = rus.resolvePage(activity.getResources().getString(R.string.app_version));
        if (ai != null) {
            if (ai.getUpdateFlag() == 1) {
                // Before the dialog is built, the flag becomes -2 and the version name is put in
                // front of the update note. The dialog therefore receives this changed AppInfo.
                ai.setUpdateFlag(-2);
                ai.setUpdateNote(ai.getVersionName() + ai.getUpdateNote());
                UpdateDialog dialog = new UpdateDialog(
                        activity, ai);
                // Called before show, because window features must be requested before the
                // dialog's content view is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } else {
                Toast.makeText(activity, "已经是最新版本啦！", 
                               Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "已经是最新版本啦！",
                           Toast.LENGTH_LONG).show();
        }
    }
}
