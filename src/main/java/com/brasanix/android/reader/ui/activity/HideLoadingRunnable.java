/*
 * Hides the shared loading overlay of a BaseActivity: the background, the spinner and the wait
 * text. ShowLoadingRunnable makes the same three views visible again.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;

final class HideLoadingRunnable implements Runnable {
    private BaseActivity activity;
    
    HideLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        RelativeLayout progressBarBackground =(RelativeLayout)
            activity.findViewById(R.id.progressBarBackground);
        ProgressBar progressBar              =(ProgressBar)
            activity.findViewById(R.id.loadingProgressBar);
        TextView plsWait                     =(TextView) 
            activity.findViewById(R.id.plsWait);
        // Only the background is null-checked, so it may be absent from a layout. The progress bar
        // and wait text are used directly, so any layout this runs against must contain them.
        if(progressBarBackground != null) {
            progressBarBackground.setVisibility(View.INVISIBLE);
        }
        progressBar.setVisibility(View.INVISIBLE);
        plsWait.setVisibility(View.INVISIBLE);
    }
}
