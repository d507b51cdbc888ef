/*
 * Opens the event screen only when a network is available and the user counts as logged in. That
 * holds when the application has a session or, failing that, when UserApiImpl reports online.
 * Otherwise a "not logged in" toast is shown and the login/register screen starts. With no
 * network, only a toast is shown.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.download.UserApiImpl;

final class OpenEventClickListener implements View.OnClickListener {
    private BaseActivity activity;

    OpenEventClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent goEventIntent = null;
        if(NetworkUtil.isNetworkAvailable(activity)){
            // The || short-circuits, so the UserApiImpl online check runs only when the
            // application has no session.
            if (((ReaderApplication)activity.getApplication()).getSession() != null ||
                new UserApiImpl(
                        activity).isOnline()) {
                goEventIntent = new Intent(activity,EventBundledActivity.class);
                activity.startActivity(goEventIntent);
            } else {
                Toast.makeText(activity, "您尚未登陆，您无法完成本次操作。", 
                               2000).show();
                goEventIntent = new Intent(activity, LoginRegActivity.class);
                activity.startActivity(goEventIntent);
            }
        } else {
            Toast.makeText(activity, "由于没有可用网络，您无法完成本次操作。", 
                           2000).show();
        }
    }
}
