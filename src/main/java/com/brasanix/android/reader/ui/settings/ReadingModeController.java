/*
 * Holds the day/night and font-size click listeners for a reading activity and applies the page
 * colours for a mode. Both listeners read the activity through this holder.
 */
package com.brasanix.android.reader.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;

public final class ReadingModeController {

  /**
   * These listeners are created before the constructor sets activity, but they read it only when
   * clicked, and by then it has been set.
   */
  public View.OnClickListener dayNightListener = new DayNightClickListener(this);

  public View.OnClickListener fontSizeListener = new FontSizeClickListener(this);

  BaseActivity activity;

  public ReadingModeController(BaseActivity baseActivity)
  {
    this.activity = baseActivity;
  }

  public final void applyReadingMode(int appearanceMode)
  {
    RelativeLayout mainFrame = (RelativeLayout)this.activity.findViewById(R.id.bookContentLayout);
    TextView positionView = (TextView)this.activity.findViewById(R.id.positionView);
    
    // Only 1 gets the day colours; 2 and any other value get the night text colour and background.
    if (appearanceMode == 1) {
      positionView.setTextColor(this.activity.getResources().getColor(R.color.day_word));
      mainFrame.setBackgroundResource(R.drawable.page_bg_day);
    }
    else {
      positionView.setTextColor(this.activity.getResources().getColor(R.color.grey));
      mainFrame.setBackgroundResource(R.drawable.page_bg_night);
    }
  }
}
