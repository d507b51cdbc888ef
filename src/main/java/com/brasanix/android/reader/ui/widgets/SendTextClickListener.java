/*
 * Send-button listener for InputDialog that checks the text against maxWords. When it fits, it
 * hides the buttons, shows the progress bar and hands the text to the dialog's listener.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class SendTextClickListener implements View.OnClickListener {

	private InputDialog dialog;
	
	SendTextClickListener(InputDialog dialog, EditText inputField, TextView tipView, Button submitButton) {
		this.dialog = dialog;
		this.inputField = inputField;
		this.tipView = tipView;
		this.submitButton = submitButton;
	}
	
	private final EditText inputField;
	private final TextView tipView;
	private final Button submitButton;

	@Override
	public final void onClick(View v) {
		String text = inputField.getText().toString();
		
		if (text != null && !text.equals("")) {
			// Same count as CharCountWatcher, e.g. maxWords 140 and 141 characters gives -1, so
			// only the tip is shown and nothing is sent.
			int charCount = dialog.maxWords - inputField.getText().length();
			
			if (charCount < 0) {
				tipView.setText("请控制输入在" + dialog.maxWords + "字之内");
			} else {
				// Hides the clicked view and the submit button so the text cannot be sent again
				// while the progress bar shows.
				v.setVisibility(View.INVISIBLE);
				submitButton.setVisibility(View.INVISIBLE);
				dialog.findViewById(R.id.pubProgressBar).setVisibility(View.VISIBLE);
				dialog.listener.onMessage(text);
			}
		} else {
			inputField.setHint(R.string.say_something);
		}
	}

}
