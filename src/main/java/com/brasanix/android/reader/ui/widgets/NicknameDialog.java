/*
 * Dialog for entering a nickname that reuses the basic text layout and sets a nickname title and
 * input hint. The yes button goes to NickNameSubmitListener and the no button to
 * CloseClickListener. The CommandAction, input field and error view are package-visible, and the
 * two views are assigned only once onCreate has run.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.actions.CommandAction;

public final class NicknameDialog extends Dialog implements ActionCallback {

	public NicknameDialog(Context context, CommandAction http) {
		super(context);
		callback = http;
	}
	
	CommandAction callback; // 编辑器回调事件
	EditText inputField; // 编辑框
	TextView errorView; // 错误消息

	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_basic_text);
		setTitle(R.string.nick_name_setting);
		errorView = ((TextView) findViewById(R.id.errorTip));
		inputField = (EditText) findViewById(R.id.editText);
		inputField.setHint(R.string.add_nick_name);
		((Button) findViewById(R.id.dialogYesButton)).setOnClickListener(new NickNameSubmitListener(this));
		((Button) findViewById(R.id.dialogNoButton)).setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * The ActionCallback run is empty, so calling it has no effect.
	 */
	@Override
	public final void run() {
	}
	

}
