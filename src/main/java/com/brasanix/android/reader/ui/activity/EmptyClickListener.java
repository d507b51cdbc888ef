/*
 * Holds the settings activity and handles clicks with an empty body, so a click routed here
 * changes nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    private MyBrasaNixSettingsActivity activity;
    
    EmptyClickListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
    }
    
}
