/*
 * Holds a row's inflated view and finds its content TextView (id bookContentRow) on the first
 * request, caching it so later calls skip the view-tree search.
 */
package com.brasanix.android.reader.ui.activity.holders;

import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;

public final class BookContentRowHolder {
    private View inflatedView;
    private TextView rowView;
    
    public BookContentRowHolder(View view) {
        this.inflatedView = view;
    }
    
    public final TextView getContentRowView() {
        // findViewById returns null when the id is absent, so in that case the field stays null
        // and the search repeats on every call.
        if (rowView == null) {
            this.rowView = (TextView) inflatedView.findViewById(R.id.bookContentRow);
        }
        return this.rowView;
    }
    
}
