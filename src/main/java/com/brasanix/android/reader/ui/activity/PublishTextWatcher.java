/*
 * After every text change, posts a CharCountRunnable to the activity's handler; the before and
 * during callbacks are left empty.
 */
package com.brasanix.android.reader.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PublishTextWatcher implements TextWatcher {

	final PublishStatusActivity activity;

	PublishTextWatcher(PublishStatusActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
		// A new runnable is posted for each edit, so every keystroke queues its own count update.
		activity.handler.post(new CharCountRunnable(this));
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
