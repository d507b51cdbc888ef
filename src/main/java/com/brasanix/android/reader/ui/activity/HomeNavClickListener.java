/*
 * Starts the home activity and finishes the current one so it leaves the back stack. When the
 * current activity already is the home activity, the click does nothing, so no second copy is
 * started.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class HomeNavClickListener implements View.OnClickListener {
    private BaseActivity activity;
    
    HomeNavClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity instanceof BrasaNixReaderHomeActivity == false) {
            Intent goBackMainIntent = new Intent(activity, 
                                           BrasaNixReaderHomeActivity.class);
            activity.startActivity(goBackMainIntent);
            activity.finish();
        }
    }
}
