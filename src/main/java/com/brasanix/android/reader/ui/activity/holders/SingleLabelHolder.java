/*
 * Caches a single TextView for a row; getLabelView returns whatever setLabelView last stored, or
 * null before the first call.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.widget.TextView;

public final class SingleLabelHolder {
    private TextView label;
    
    public SingleLabelHolder() {
    }
    
    public final TextView getLabelView() {
        return this.label;
    }



    public final void setLabelView(TextView value) {
        this.label = value;
    }
    
}
