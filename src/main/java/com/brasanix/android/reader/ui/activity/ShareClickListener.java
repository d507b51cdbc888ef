package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.ForwardAction;

/**
 * Builds a new ForwardAction on each click for the current microblog id, with results going to the
 * activity handler.
 */
final class ShareClickListener implements View.OnClickListener {
    private MicroblogDetailActivity activity;

    ShareClickListener(MicroblogDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        new ForwardAction(activity, 
                activity.microblogId, 
                    activity.handler).run();
    }
}
