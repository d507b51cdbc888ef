/*
 * On each click, builds a new SmsShareAction and hands it the activity's content text through
 * onText.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.SmsShareAction;

final class MicroblogFavoriteClickListener implements View.OnClickListener {

	private MicroblogDetailActivity activity;
	
	MicroblogFavoriteClickListener(MicroblogDetailActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		SmsShareAction smsShareAction = new SmsShareAction(activity);
		smsShareAction.onText(activity.content);
	}
}
