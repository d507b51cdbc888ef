/*
 * Watches the user-name field and, when its text exactly matches a known account's title, posts a
 * SetTextRunnable carrying that BookFile's author value to the activity's handler.
 */
package com.brasanix.android.reader.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brasanix.android.reader.ui.model.BookFile;

import java.util.List;

final class AccountTextWatcher implements TextWatcher {
    final LoginRegActivity activity;
    private final List accounts;
    
    AccountTextWatcher(LoginRegActivity brasaNixLoginActivity, List list) {
        activity = brasaNixLoginActivity;
        accounts = list;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String account = activity.userNameField.getText().toString();

        // Every matching entry posts its own runnable, so with duplicate titles the handler runs
        // one per match in queue order and the last one posted is applied last.
        for (BookFile chapterInfo : (List<BookFile>) accounts) {
            if (account != null && account.equals(chapterInfo.getTitle())) {
                final String pwd = chapterInfo.getAuthor();
                activity.handler.post(new SetTextRunnable(this, pwd));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
