/*
 * Starts BookshelfListActivity on each click. The calling activity stays on the back stack because
 * it is not finished.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenBookshelfClickListener implements View.OnClickListener {
    private BaseActivity activity;

    OpenBookshelfClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent goBookListIntent = new Intent(activity, 
                BookshelfListActivity.class);
        activity.startActivity(goBookListIntent);
    }
}
