/*
 * Holds a string captured by an AccountTextWatcher and, when run, writes it into the account name
 * view of the watcher's activity.
 */
package com.brasanix.android.reader.ui.activity;

final class SetTextRunnable implements Runnable {
    private AccountTextWatcher holder;
    private final String text;

    SetTextRunnable(AccountTextWatcher accounttextwatcher, String s) {
        holder = accounttextwatcher;
        text = s;
    }

    @Override
	public final void run() {
        holder.activity.accountNameView.setText(text);
    }
}
