/*
 * Tints the chapter name while a row is pressed and restores it after release. The text colour
 * changes at once on press or move, and the restore is posted to the activity's handler with a
 * short delay.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;

final class ChapterTouchListener implements View.OnTouchListener
{
	final ChapterListAdapter owner;

	ChapterTouchListener(ChapterListAdapter owner)
	{
		this.owner = owner;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		TextView textView = (TextView) view.findViewById(R.id.chapterName);

		// MotionEvent actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, which take the else branch;
		// 1 and 3 are ACTION_UP and ACTION_CANCEL, which schedule the 200 ms restore.
		if ((event.getAction() != 0) && (2 != event.getAction()))
		{
			if ((1 == event.getAction()) || (3 == event.getAction()))
				((BaseActivity) this.owner.getContext()).getHandler()
						.postDelayed(new WhiteTextRunnable(this, textView),
								200L);
		} else
			textView.setTextColor(this.owner.getContext().getResources()
					.getColor(R.color.main_menu_touch));
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
