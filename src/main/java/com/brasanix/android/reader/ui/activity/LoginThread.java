/*
 * Performs the login call off the UI thread and acts on its boolean result. It sends the account
 * in one of two slots depending on whether it contains "@". It also passes the password, device
 * identifiers and both checkbox flags to publishBook. On success it opens the home activity and
 * finishes the login screen; on failure it shows the login error. The progress dialog is dismissed
 * in both cases.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.cache.DeviceInfo;

final class LoginThread extends Thread {
    private LoginRegActivity activity;

    private final String account;

    private final String password;

    private final boolean rememberPassword;

    private final boolean autoLogin;

    LoginThread(LoginRegActivity activity, String account, String password, boolean rememberPassword,
            boolean autoLogin) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.rememberPassword = rememberPassword;
        this.autoLogin = autoLogin;
    }

    @Override
    public final void run() {
        // try login
        boolean loginResult;
        UserApiImpl userApi = new UserApiImpl(activity);
        loginResult = userApi.publishBook(-1, this.account.indexOf("@") >= 0 ? "-1" : this.account, this.account
                .indexOf("@") == -1 ? "-1" : this.account, this.password, DeviceInfo.getDeviceId(), DeviceInfo
                .getImsi(activity), DeviceInfo.getImei(activity), this.rememberPassword, this.autoLogin, "false");
        if (loginResult) {
            activity.progressDialog.dismiss();
            Intent intent = new Intent(activity, BrasaNixReaderHomeActivity.class);
            activity.startActivity(intent);
            // Finishing after starting the home activity removes the login screen from the back
            // stack.
            activity.finish();
        } else {
            activity.progressDialog.dismiss();
            LoginRegActivity.showLoginError(activity, this.account);
        }
    }
}
