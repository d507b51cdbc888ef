/*
 * Changes the reading font size in steps of 2 when one of the two size controls is tapped. It
 * keeps the result between 12 and 28, applies it to the activity, saves it, and posts
 * ContentRefresher so onAfterSync runs on the activity's handler.
 */
package com.brasanix.android.reader.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;

final class FontSizeClickListener implements View.OnClickListener {

	final ReadingModeController holder;

	FontSizeClickListener(ReadingModeController readingModeController) {
		this.holder = readingModeController;
	}

	@Override
	public final void onClick(View view) {
		int i = UserDataStore.getInstanceForPackage(this.holder.activity)
				.getUserFontSize();

		ImageView biggerCharSizeImage = (ImageView) this.holder.activity
				.findViewById(R.id.biggerCharSizeImage);

		ImageView smallerCharSizeView = (ImageView) this.holder.activity
				.findViewById(R.id.smallerCharSizeImage);

		RelativeLayout biggerCharSizeLayout = (RelativeLayout) this.holder.activity
				.findViewById(R.id.biggerCharSize);

		RelativeLayout smallerCharSizeLayout = (RelativeLayout) this.holder.activity
				.findViewById(R.id.smallerCharSize);

		// Views with the bigger ids lower the size and views with the smaller ids raise it. For
		// example, 13 becomes 11 and is raised to 12, and 27 becomes 29 and is cut to 28. Any
		// other view keeps 0, so the size stays the same but is still saved and refreshed.
		int i1 = 0;
		if ((view == biggerCharSizeLayout) || (view == biggerCharSizeImage))
			i1 = 1;
		if ((view == smallerCharSizeLayout) || (view == smallerCharSizeView))
			i1 = 2;
		switch (i1) {
		default:
			break;
		case 1:
			i -= 2;
			if (i < 12)
				i = 12;
			break;
		case 2:
			i += 2;
			if (i > 28)
				i = 28;
			break;
		}

		this.holder.activity.setPageSize(i);

		UserDataStore.getInstanceForPackage(this.holder.activity)
				.setUserFontSize(i);

		this.holder.activity.getHandler().post(new ContentRefresher(this));

	}
}
