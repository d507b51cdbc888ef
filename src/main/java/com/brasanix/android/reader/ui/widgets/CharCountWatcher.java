/*
 * Text watcher for InputDialog that, after each edit, shows how many characters remain under
 * dialog.maxWords, in red once the limit is passed and in white otherwise.
 */
package com.brasanix.android.reader.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class CharCountWatcher implements TextWatcher {

	private InputDialog dialog;
	
	CharCountWatcher(InputDialog dialog, EditText inputField, TextView counterView) {
		this.dialog = dialog;
		this.inputField = inputField;
		this.counterView = counterView;
	}
	
	private final EditText inputField;
	private final TextView counterView;

	@Override
	public final void afterTextChanged(Editable editable) {
		// Remaining count is the limit minus the current length, e.g. maxWords 140 with 150
		// characters gives -10, which turns the counter red.
		int charCount = dialog.maxWords - inputField.getText().length();
		
		if (charCount < 0) {
			counterView.setTextColor(dialog.getContext().getResources().getColor(R.color.red));
		} else {
			counterView.setTextColor(dialog.getContext().getResources().getColor(R.color.white));
		}
		
		// Shows the signed remaining count followed by a fixed suffix character, so negative
		// values appear with their minus sign.
		counterView.setText(new StringBuilder(String.valueOf(charCount)).append("字").toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
