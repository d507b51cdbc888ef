/*
 * Shows the loading overlay of a BaseActivity: the optional background, the spinner and the wait
 * text. The text is reset to the default pls_wait string because ShowMessageRunnable writes other
 * messages into the same plsWait view.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class ShowLoadingRunnable implements Runnable {
    private BaseActivity activity;
    
    ShowLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RelativeLayout progressBarBackground =(RelativeLayout)
            activity.findViewById(R.id.progressBarBackground);
        ProgressBar progressBar              =(ProgressBar)
            activity.findViewById(R.id.loadingProgressBar);
        TextView plsWait                     =(TextView)
            activity.findViewById(R.id.plsWait);
        // Only the background is null-checked as optional; the spinner and the text view must
        // exist in the layout.
        if(progressBarBackground != null) {
            progressBarBackground.setVisibility(View.VISIBLE);
        }
        plsWait.setText(R.string.pls_wait);
        progressBar.setVisibility(View.VISIBLE);
        plsWait.setVisibility(View.VISIBLE);
    }
}
