/*
 * Reset button handler: reports an empty search to the callback through onDataEmpty, then closes
 * the dialog, the same steps the back key takes.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

/**
 * 重置
 *
 */
final class ResetSearchClickListener implements View.OnClickListener {
    private SearchUserDialog dialog;
    
    ResetSearchClickListener(SearchUserDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onClick(View v) {
       dialog.searchListener.onDataEmpty();
       dialog.dismiss();
    }
}
