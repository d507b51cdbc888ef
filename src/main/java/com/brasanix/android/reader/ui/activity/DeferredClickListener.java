/*
 * On click, posts a FadeToggleRunnable built from this listener to the reader activity's handler,
 * so the work runs on a later pass of that handler's looper rather than inline.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.view.View;

final class DeferredClickListener implements View.OnClickListener {
    final BookReaderActivity activity;

    DeferredClickListener(BookReaderActivity bookreaderactivity) {
        activity = bookreaderactivity;
    }

    @Override
	public final void onClick(View view) {
        Handler handler = activity.handler;
        FadeToggleRunnable fadetogglerunnable = new FadeToggleRunnable(this);
        handler.post(fadetogglerunnable);
    }
}
