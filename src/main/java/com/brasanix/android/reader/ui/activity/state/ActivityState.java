/*
 * Global mutable holders for the current activity and an active flag.
 */
package com.brasanix.android.reader.ui.activity.state;

import com.brasanix.android.reader.ui.activity.BaseActivity;

public final class ActivityState {
  public static BaseActivity current = null;

  public static boolean active = false;
}
