package com.brasanix.android.reader.os.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the result text that UserPublishContentQueue broadcasts for a queued item, success or
 * failure alike.
 */
public class PublishCallBackReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("rs");
		// A missing or empty "rs" extra shows no toast.
		if(result != null && !result.equals("")){
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();
		}
	}
}
