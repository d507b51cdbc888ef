/*
 * Refreshes the book detail screen, then shows the loaded book detail, or, when bookInfo is null,
 * shows an unavailable notice and opens LoginRegActivity.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brasanix.android.reader.R;

final class BookDetailRunnable implements Runnable {
	private BookDetailLoaderThread host;

	BookDetailRunnable(BookDetailLoaderThread host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// refreshContent runs outside the try, so an exception it throws is not caught here; any
		// exception from the display or the navigation is printed and swallowed.
		host.activity.refreshContent();
		try {
			if (host.activity.bookInfo != null) {
				BookDetailActivity.displayBookDetail(host.activity);
			} else {
				Toast.makeText(
						host.activity,
						host.activity.getResources().getString(
								R.string.book_detail_unavailable),
								2000).show();
				Intent intent = new Intent(host.activity,
						LoginRegActivity.class);
				host.activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
