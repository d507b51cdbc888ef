/*
 * Closes the UpdateDialog it was built with on any click and does nothing else.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

final class CancelClickListener3 implements android.view.View.OnClickListener {
    private UpdateDialog dialog;
    
    CancelClickListener3(UpdateDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
