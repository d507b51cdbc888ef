package com.brasanix.android.reader.ui.activity;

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
            if (activity.historyStore.getEntries().size() > 0) {
                while (position > (Integer) activity.historyStore.getEntries().first()) {
                    activity.historyStore.getEntries().remove(
                            activity.historyStore.getEntries().first());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
