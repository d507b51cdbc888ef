/*
 * Shows an error dialog after a failed login. The message depends on whether the entered account
 * contains "@", and a single retry button dismisses the dialog through DismissDialogClickListener.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;

import com.brasanix.android.reader.R;

final class LoginErrorDialogRunnable implements Runnable {

    private LoginRegActivity activity;

    private final String account;

    LoginErrorDialogRunnable(LoginRegActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("错误提示");
        if (account.indexOf("@") >= 0) {
            builder.setMessage(R.string.login_email_pwd_error_msg);
        } else {
            builder.setMessage(R.string.login_account_pwd_error_msg);
        }
        builder.setPositiveButton("再试一次", new DismissDialogClickListener(this));
        builder.show();
    }
}
