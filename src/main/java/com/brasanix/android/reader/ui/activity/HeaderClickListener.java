/*
 * Reloads the user home list whenever the header view is clicked, delegating entirely to
 * UserHomeActivity.reloadList.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class HeaderClickListener
        implements View.OnClickListener {

    private UserHomeActivity activity;

    HeaderClickListener(UserHomeActivity userhomeactivity) {
        activity = userhomeactivity;
    }

    public final void onClick(View paramView) {
        UserHomeActivity.reloadList(activity);
    }
}
