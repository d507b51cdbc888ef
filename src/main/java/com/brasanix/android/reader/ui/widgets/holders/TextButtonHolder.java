/*
 * Groups references to two TextView widgets and one Button behind plain getters and setters, so
 * they travel together as one object. Each field is null until its setter runs, and the getters
 * return what was stored.
 */
package com.brasanix.android.reader.ui.widgets.holders;

import android.widget.Button;
import android.widget.TextView;

public final class TextButtonHolder {

	private TextView firstText;
	private TextView secondText;
	
	private Button button;

	public final TextView getFirstText() {
		return firstText;
	}

	public final void setButton(Button button) {
		this.button = button;
	}

	public final void setFirstText(TextView firstText) {
		this.firstText = firstText;
	}

	public final TextView getSecondText() {
		return secondText;
	}

	public final void setSecondText(TextView secondText) {
		this.secondText = secondText;
	}

	public final Button getButton() {
		return button;
	}
	
}
