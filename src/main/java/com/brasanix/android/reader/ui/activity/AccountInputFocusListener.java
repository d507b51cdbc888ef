/*
 * Opens the account input's suggestion drop-down when the input gains focus, reaching the input
 * through the loader's activity.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

final class AccountInputFocusListener implements View.OnFocusChangeListener {
    private AccountSuggestionLoader loader;

    AccountInputFocusListener(AccountSuggestionLoader accountSuggestionUpdateRunnable) {
        this.loader = accountSuggestionUpdateRunnable;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing here, so this listener never dismisses the drop-down.
        if (hasFocus) {
            this.loader.activity.accountInput.showDropDown();
        }
    }
}
