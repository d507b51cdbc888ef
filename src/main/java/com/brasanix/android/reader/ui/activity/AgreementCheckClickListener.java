/*
 * Runs registration only after the user has ticked the declaration checkbox; otherwise it shows a
 * TipAlert asking them to read and accept the user terms first.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.actions.RegisterTask;
import com.brasanix.android.reader.ui.widgets.TipAlert;

final class AgreementCheckClickListener implements View.OnClickListener {
    private LoginRegActivity activity;

    AgreementCheckClickListener(LoginRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.declarationCheckBox.isChecked()) {
            // run() is called directly, so the RegisterTask executes on the thread that delivered
            // the click.
            new RegisterTask(this.activity, this.activity.progressDialog, this.activity.handler).run();
        } else {
            new TipAlert(this.activity, "请阅读并同意用户条款后再自动注册", 0, 4, this.activity.mainFrame).show();
        }
    }
}
