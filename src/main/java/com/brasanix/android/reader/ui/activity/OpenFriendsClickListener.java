/*
 * Opens the friends list only when a network is available and the user is logged in. Login means
 * the application holds a session or, if not, UserApiImpl reports online. A user not logged in
 * gets a toast and is sent to the login/register screen. Without network, a toast is the only
 * response.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.download.UserApiImpl;

final class OpenFriendsClickListener implements View.OnClickListener {
    private BaseActivity activity;
    
    OpenFriendsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent goMyFrinedsListIntent = null;
        if(NetworkUtil.isNetworkAvailable(activity)){
            // The session is checked first; the online check through a new UserApiImpl runs only
            // when the session is null.
            if (((ReaderApplication)activity.getApplication()).getSession() != null ||
                new UserApiImpl(
                        activity).isOnline()) {
                goMyFrinedsListIntent = new Intent(activity, 
                        		MyFriendsActivity.class);
                activity.startActivity(goMyFrinedsListIntent);
            } else {
                Toast.makeText(activity, "您尚未登陆，无法完成本次操作。", 
                               2000).show();
                goMyFrinedsListIntent = new Intent(activity, 
            	    						LoginRegActivity.class);
                activity.startActivity(goMyFrinedsListIntent);
            }
        } else {
            Toast.makeText(activity, "由于没有可用网络，您无法完成本次操作。", 
                           2000).show();
        }
    }
}
