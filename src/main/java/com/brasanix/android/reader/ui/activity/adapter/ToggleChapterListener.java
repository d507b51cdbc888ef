package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderLayoutHolder;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

final class ToggleChapterListener implements View.OnClickListener
{
	private PrivateMsgListAdapter adapter;
	private final ReaderLayoutHolder holder;
	private final ReadItem user;

	ToggleChapterListener(PrivateMsgListAdapter adapter,
			ReaderLayoutHolder holder, ReadItem user)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.user = user;
	}

	public final void onClick(View view)
	{
		// In any mode other than 100 a click does nothing.
		if (adapter.mode == 100)
			if (holder.getContentTable().getVisibility() == View.VISIBLE)
			{
				// The current holder is cleared before the fade, so the panel just being closed is
				// not faded out again by the next showActionBox.
				PrivateMsgListAdapter.clearCurrentHolder(adapter);
				adapter.fadeOutHolder(holder);
			} else
			{
				// The panel settings are built from the clicked item; the footer and font name
				// both take its date.
				ReaderSettings settings = new ReaderSettings();
				settings.setPageWidth(user.getGroupId());
				settings.setFontName(user.getDate());
				settings.setFooter(user.getDate());
				PrivateMsgListAdapter.showActionBox(adapter, holder, settings);
			}
	}
}
