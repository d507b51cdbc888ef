/*
 * Holds the settings activity and handles clicks with an empty body, so a click here changes
 * nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class EmptyClickListener2 implements View.OnClickListener {

    private MyBrasaNixSettingsActivity activity;

    EmptyClickListener2(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
