/*
 * Click listener that passes the BasicTextDialog's text, even when empty, to its listener, runs
 * the listener, then dismisses the dialog.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

	private BasicTextDialog dialog;
	
	SubmitClickListener(BasicTextDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		String text = dialog.editText.getText().toString();
		
		dialog.listener.setText(text);
		dialog.listener.run();
		dialog.dismiss();
	}

}
