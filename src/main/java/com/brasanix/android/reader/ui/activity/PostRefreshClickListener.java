/*
 * On click in MicroblogDetailActivity, queues a HideLoadingViewsRunnable built from this listener
 * on the activity's handler instead of running it inline.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Handler;
import android.view.View;

final class PostRefreshClickListener implements android.view.View.OnClickListener {
    final MicroblogDetailActivity activity;

    PostRefreshClickListener(MicroblogDetailActivity microblogdetailactivity) {
        activity = microblogdetailactivity;
    }

    @Override
	public final void onClick(View view) {
        Handler handler = activity.handler;
        HideLoadingViewsRunnable hideloadingviewsrunnable = new HideLoadingViewsRunnable(this);
        handler.post(hideloadingviewsrunnable);
    }
}
