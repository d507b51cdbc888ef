/*
 * Validates the login form and starts a login. It reads the account, password and both checkbox
 * states. It stops at the first empty field, turning that field's hint red, and stops with a long
 * toast when no network is available. Only when all three checks pass does it call doLogin with
 * the collected values.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.NetworkUtil;

final class LoginClickListener implements View.OnClickListener {

    private LoginRegActivity activity;

    LoginClickListener(LoginRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String account = activity.userNameField.getText().toString();
        String pwd = activity.passwordField.getText().toString();

        boolean rememberPassword = activity.savePwdCheckBox.isChecked();
        boolean autoLogin = activity.autoLoginCheckBox.isChecked();

        // empty fields get a red hint
        if ((account == null) || (account.equals(""))) {
            activity.userNameField.setHint(R.string.user_email_hint);
            activity.userNameField.setHintTextColor(activity.getResources().getColor(R.color.red));
            return;
        }
        if ((pwd == null) || (pwd.equals(""))) {
            activity.passwordField.setHint(R.string.pwd_hint);
            activity.passwordField.setHintTextColor(activity.getResources().getColor(R.color.red));
            return;
        }

        // The network check comes after field validation, so an empty form is flagged even when
        // offline.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "无法连接网络，请重试。" , Toast.LENGTH_LONG).show();
            return;
        }
        LoginRegActivity.doLogin(activity, account, pwd, rememberPassword, autoLogin);
    }
}
