/*
 * Opens the DeclarationDialog with the activity and its handler, letting the user read the terms.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.widgets.DeclarationDialog;

final class ShowAgreementClickListener implements View.OnClickListener {

    private LoginRegActivity activity;

    ShowAgreementClickListener(LoginRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeclarationDialog declarationDialog = new DeclarationDialog(activity, activity.handler);
        declarationDialog.show();
    }
}
