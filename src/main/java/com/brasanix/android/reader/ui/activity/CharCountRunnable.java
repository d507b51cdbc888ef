/*
 * Updates the publish screen's remaining-characters label from the edit text's length. It colours
 * the label red once the limit is passed and black otherwise, then writes the count followed by a
 * fixed one-character suffix.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

final class CharCountRunnable implements Runnable {
    private PublishTextWatcher holder;

    CharCountRunnable(PublishTextWatcher publishtextwatcher) {
        holder = publishtextwatcher;
    }

    @Override
	public final void run() {
        // Remaining count is wordLimit minus the current length, e.g. 140 − 150 = −10, which turns
        // red.
        int i = holder.activity.wordLimit - holder.activity.contentEditText.getText().length();
        // Exactly zero remaining still shows black; only a negative count turns red.
        if (i < 0)
            holder.activity.wordsUpperLimitText.setTextColor(holder.activity.getResources().getColor(R.color.red));
        else
            holder.activity.wordsUpperLimitText.setTextColor(holder.activity.getResources().getColor(R.color.black));
        holder.activity.wordsUpperLimitText.setText((new StringBuilder(String.valueOf(i))).append("\u5B57").toString());
    }
}
