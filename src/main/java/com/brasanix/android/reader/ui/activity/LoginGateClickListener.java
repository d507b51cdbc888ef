/*
 * Gate for a click that needs the network and a logged-in user. With no network, only a toast is
 * shown. With a network but neither a session nor an online user, a not-logged-in toast is shown
 * and LoginRegActivity opens. Otherwise MyBrasaNixSettingsActivity opens.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.download.UserApiImpl;

final class LoginGateClickListener implements android.view.View.OnClickListener
{

	private BaseActivity activity = null;

	LoginGateClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View loginGate)
	{
		if (NetworkUtil.isNetworkAvailable(activity))
		{
			ReaderApplication app = (ReaderApplication) activity.getApplication();
			// Having either a session or an online status is enough to pass, so the login screen
			// opens only when both are missing.
			if (app.getSession() == null && !new UserApiImpl(activity).isOnline())
			{
				Toast.makeText(activity, "您尚未登陆，无法完成本次操作。", 2000).show();
				Intent loginRegInit = new Intent(activity, LoginRegActivity.class);
				activity.startActivity(loginRegInit);
			}
			else
			{
				Intent publicSendMsgInit = new Intent(activity, MyBrasaNixSettingsActivity.class);
				activity.startActivity(publicSendMsgInit);
			}
		}
		else
		{
			Toast.makeText(activity, "由于没有可用网络，您无法完成本次操作。", 2000).show();
		}
	}

}
