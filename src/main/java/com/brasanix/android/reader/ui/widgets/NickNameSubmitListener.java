/*
 * Checks the nickname typed into a NicknameDialog. Only a valid name is handed to the dialog's
 * callback, which is then run before the dialog closes.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.TextCheck;

final class NickNameSubmitListener implements View.OnClickListener {

	private NicknameDialog dialog;

	NickNameSubmitListener(NicknameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		String nickName = this.dialog.inputField.getText().toString();
		// An empty entry only swaps in the prompt hint and shows no error.
		if ((nickName == null) || (nickName.equals(""))) {
			this.dialog.inputField.setHint(R.string.add_nick_name);
		} else if (nickName.length() < 2 || nickName.length() > 8) {
			this.dialog.errorView.setText(R.string.nick_name_rule);
		} else if (!TextCheck.isChineseOrAlnum(nickName)) {
			this.dialog.errorView.setText(R.string.nick_name_rule);
		} else {
			this.dialog.callback.setContent(nickName);
			this.dialog.callback.run();
			dialog.dismiss();
		}
	}

}
