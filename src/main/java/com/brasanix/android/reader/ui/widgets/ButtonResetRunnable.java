/*
 * Runnable that makes a DeclarationDialog's yes and no buttons visible again and hides its wait
 * text; it changes views, so it must run on the UI thread.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ButtonResetRunnable implements Runnable {

	private DeclarationDialog dialog;
	private final Button yesButton;
	private final Button noButton;
	private final TextView waitView;
	
	ButtonResetRunnable(DeclarationDialog dialog, Button yesButton, Button noButton, TextView waitView) {
		this.dialog = dialog;
		this.yesButton = yesButton;
		this.noButton = noButton;
		this.waitView = waitView;
	}
	
	@Override
	public final void run() {
		yesButton.setVisibility(View.VISIBLE);
		noButton.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the wait text's space in the layout, so the buttons do
		// not shift.
		waitView.setVisibility(View.INVISIBLE);
	}

}
