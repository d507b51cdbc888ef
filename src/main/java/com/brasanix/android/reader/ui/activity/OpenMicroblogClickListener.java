/*
 * Opens the microblog screen only with an available network and a logged-in user. A user counts as
 * logged in through an application session or, failing that, UserApiImpl reporting online. Users
 * not logged in get a toast and the login/register screen. With no network, only a toast appears.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.download.UserApiImpl;

final class OpenMicroblogClickListener implements View.OnClickListener {
    private BaseActivity activity;

    OpenMicroblogClickListener(BaseActivity activity) {
    	this.activity = activity;
	}

	public final void onClick(View v) {
        Intent goblogIntent = null;
        if(NetworkUtil.isNetworkAvailable(activity)){
            // Because of short-circuit evaluation, UserApiImpl is created and asked only when
            // there is no session.
            if (((ReaderApplication)activity.getApplication()).getSession() != null ||
                new UserApiImpl(
                        activity).isOnline()) {
                goblogIntent = new Intent(activity,MicroblogBundledActivity.class);
                activity.startActivity(goblogIntent);
            } else {
                Toast.makeText(activity, "您尚未登陆，您无法完成本次操作。", 
                               2000).show();
                goblogIntent = new Intent(activity, LoginRegActivity.class);
                activity.startActivity(goblogIntent);
            }
        } else {
            Toast.makeText(activity, "由于没有可用网络，您无法完成本次操作。", 
                           2000).show();
        }
    }
}
