/*
 * A book-search dialog with a keyword box. The confirm button goes to SearchClickListener and the
 * cancel button to DismissClickListener, and both get this dialog. keywordInput is package-visible
 * and set only in onCreate, so it stays null until the dialog has been created.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.brasanix.android.reader.R;

public final class SearchDialog extends Dialog {

	EditText keywordInput;

	public SearchDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_search_book);
		setTitle(R.string.search_book);
		this.keywordInput = (EditText) findViewById(R.id.keywords);
		Button yesButton = (Button) findViewById(R.id.dialogYesButton);
		Button noButton = (Button) findViewById(R.id.dialogNoButton);
		yesButton.setOnClickListener(new SearchClickListener(this));
		noButton
				.setOnClickListener(new DismissClickListener(this));
	}

}
