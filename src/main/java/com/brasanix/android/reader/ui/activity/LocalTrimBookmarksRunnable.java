/*
 * Removes entries from the front of the content adapter's selected collection for as long as the
 * first entry is below a given position.
 */
package com.brasanix.android.reader.ui.activity;

final class LocalTrimBookmarksRunnable implements Runnable {

	private final int position;

	private LocalBookReaderActivity activity;

	LocalTrimBookmarksRunnable(LocalBookReaderActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final void run() {
		try {
			// The size check keeps first() from being called on an empty collection.
			if (activity.contentAdapter.getSelected().size() > 0) {
				// Example: first entries 2, 5, 9 in that order with position 6 remove 2 and 5 and
				// leave 9.
				while (position > ((Integer) activity.contentAdapter.getSelected()
						.first()).intValue()) {
					activity.contentAdapter.getSelected().remove(
							activity.contentAdapter.getSelected().first());
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
