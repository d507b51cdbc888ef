/*
 * Keeps two TextView references together behind getters and setters. Both start null, and each
 * getter returns exactly what its setter stored.
 */
package com.brasanix.android.reader.ui.widgets.holders;

import android.widget.TextView;

public final class TextPairHolder {

	private TextView firstText;
	private TextView secondText;

	public final TextView getFirstText() {
		return firstText;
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
	
}
