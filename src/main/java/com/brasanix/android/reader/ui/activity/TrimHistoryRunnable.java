package com.brasanix.android.reader.ui.activity;

/**
 * Trims the reader's selected set from its low end. While the first entry is below the given
 * position, that entry is removed. Any exception is caught and printed, so the task never throws.
 */
final class TrimHistoryRunnable implements Runnable {

    private BookReaderActivity activity;

    private final int position;

    TrimHistoryRunnable(BookReaderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            if (activity.contentAdapter.getSelected().size() > 0) {
                // Example: selected {2,5,9} with position 6 removes 2 and then 5, and stops at 9.
                while (position > (Integer) activity.contentAdapter.getSelected().first()) {
                    activity.contentAdapter.getSelected().remove(
                            activity.contentAdapter.getSelected().first());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
