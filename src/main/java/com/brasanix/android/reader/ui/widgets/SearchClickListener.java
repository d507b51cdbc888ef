/*
 * Click listener for SearchDialog: with a non-empty keyword it opens BookListActivity in search
 * mode and dismisses the dialog; with an empty one it only resets the hint.
 */
package com.brasanix.android.reader.ui.widgets;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BookListActivity;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;

final class SearchClickListener implements View.OnClickListener {

	private SearchDialog dialog;
	
	SearchClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		String keyword = dialog.keywordInput.getText().toString();
		
		// Only the empty string is rejected, so input of spaces alone still starts a search.
		if (keyword != null && !keyword.equals("")) {
			Intent intent = new Intent(dialog.getContext(), BookListActivity.class);
			
			// Intent extras are looked up by key, so these keys must stay spelled exactly as
			// written here.
			intent.putExtra("CATEGORY_ID", BrasaNixReaderHomeActivity.GRID_COLUMNS);
			intent.putExtra("IS_SEARCH_BOOK", true);
			intent.putExtra("KEY_WORKD", keyword);
			dialog.getContext().startActivity(intent);
			dialog.dismiss();
		} else {
			dialog.keywordInput.setHint(R.string.book_search_hint);
		}
	}

}
