/*
 * Handles the dialog's positive button by opening MyBrasaNixDownloadsActivity and then finishing
 * the activity that showed the dialog.
 */
package com.brasanix.android.reader.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixDownloadsActivity;

final class OpenDownloadsListener 
  implements DialogInterface.OnClickListener
{
  private final BaseActivity activity;

  OpenDownloadsListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    Intent intent = new Intent(this.activity, MyBrasaNixDownloadsActivity.class);
    this.activity.startActivity(intent);
    // The activity is finished after the new screen starts, so going back does not return to it.
    this.activity.finish();
  }
}
