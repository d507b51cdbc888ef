/*
 * Handles the dialog's negative button by starting the download monitor and then closing the
 * dialog.
 */
package com.brasanix.android.reader.ui.settings;

import android.content.DialogInterface;

import com.brasanix.android.reader.ui.activity.BaseActivity;

final class DismissAndOpenListener 
  implements DialogInterface.OnClickListener
{
  private final BaseActivity activity;

  DismissAndOpenListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    this.activity.startDownloadMonitor();
    dialog.dismiss();
  }
}
