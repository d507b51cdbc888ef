/*
 * Shows the plsWait text view with an empty-box message: the incoming-messages text when boxType
 * is 100, and the sent-messages text for any other value.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class PlaceholderTextRunnable implements Runnable
{

	private MyPrivateMsgsInitThread owner;

	PlaceholderTextRunnable(MyPrivateMsgsInitThread showPrivateMsgsThread)
	{
		this.owner = showPrivateMsgsThread;
	}

	public final void run()
	{
		TextView loading = (TextView) owner.activity.findViewById(R.id.plsWait);
		if (owner.activity.boxType == 100)
		{
			loading.setText(R.string.no_such_incoming_msg);
		}
		else
		{
			loading.setText(R.string.no_such_send_msg);
		}
		loading.setVisibility(View.VISIBLE);
	}

}
