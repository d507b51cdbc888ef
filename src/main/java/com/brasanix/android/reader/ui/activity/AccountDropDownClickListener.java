/*
 * Opens the account input's suggestion drop-down on a click, reaching the input through the
 * suggestion loader's activity, so the list shows without any typing.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class AccountDropDownClickListener implements View.OnClickListener {
    private AccountSuggestionLoader loader;

    AccountDropDownClickListener(AccountSuggestionLoader accountSuggestionUpdateRunnable) {
        this.loader = accountSuggestionUpdateRunnable;
    }

    @Override
    public final void onClick(View v) {
        this.loader.activity.accountInput.showDropDown();
    }
}
