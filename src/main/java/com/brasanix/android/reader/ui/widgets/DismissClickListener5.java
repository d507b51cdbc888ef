/*
 * Dismisses the FriendsSelectorDialog it holds whenever the bound view is clicked, ignoring the
 * view argument.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

/**
 * 关闭对话框
 *
 */
final class DismissClickListener5 implements View.OnClickListener {
    private FriendsSelectorDialog owner;
    
    DismissClickListener5(FriendsSelectorDialog owner) {
        this.owner = owner;
    }
    
    public final void onClick(View v) {
    	owner.dismiss();
    }
}
