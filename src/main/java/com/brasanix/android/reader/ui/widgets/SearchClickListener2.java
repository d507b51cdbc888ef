/*
 * Submit handler of the search dialog: copies the keyword and the exact-search flag into the
 * callback, triggers a search and closes the dialog.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.R;

final class SearchClickListener2 implements View.OnClickListener {
    private SearchUserDialog dialog;

    SearchClickListener2(SearchUserDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // search this username.
        final String keywords = dialog.keywordInput.getText().toString();
        // An empty keyword leaves the dialog open and only sets the hint text in the field.
        if (keywords == null || keywords.equals("")) {
            dialog.keywordInput.setHint(R.string.user_search_hint);
        } else {
            dialog.searchListener.setLoading(dialog.exactSearchBox.isChecked());
            dialog.searchListener.setKeyword(keywords);
            dialog.searchListener.onToggle(1, 10, false);
            dialog.dismiss();
        }
    }
}
