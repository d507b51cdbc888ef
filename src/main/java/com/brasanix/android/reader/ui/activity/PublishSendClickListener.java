/*
 * Checks the status text before sending. Empty text gets a red prompt hint, text longer than
 * wordLimit gets a length warning, and any other text is passed to access$400 with offset and
 * authorName.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.R;

final class PublishSendClickListener implements View.OnClickListener {
	private PublishStatusActivity activity;

	PublishSendClickListener(PublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String msgContent = activity.contentEditText.getText()
				.toString();
		if (msgContent == null || msgContent.equals("")) {
			activity.contentEditText
					.setHint(R.string.say_something);
			activity.contentEditText
					.setHintTextColor(activity.getResources().getColor(R.color.red));
		} else {
			// Example: wordLimit 140 with 141 characters gives -1 and shows the warning, while
			// exactly 140 gives 0 and sends.
			if (activity.wordLimit
					- activity.contentEditText.getText().length() < 0) {
				// The warning asks the user to keep the text within wordLimit characters.
				activity.wordsUpperLimitText.setText("请控制输入在"
						+ activity.wordLimit + "字之内");
			} else {
				PublishStatusActivity.access$400(activity, msgContent, activity.offset,
						activity.authorName);
			}
		}
	}
}
