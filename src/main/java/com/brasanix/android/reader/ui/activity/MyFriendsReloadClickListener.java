/*
 * Reload button: calls the activity's loadListener with list type 1, 10 and false. When that
 * listener is a MyFriendsLoadListener, only the 1 is used.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class MyFriendsReloadClickListener implements View.OnClickListener {

    private MyFriendsActivity activity;

    MyFriendsReloadClickListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadListener.onToggle(1, 10, false);
    }
}
