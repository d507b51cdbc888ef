/*
 * When run, sets the view's background to the unloaded1 drawable fixed at construction, the same
 * resource LoadPlaceholderThread passes as its placeholder.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

import com.brasanix.android.reader.R;

final class UnloadedBackgroundTask implements Runnable {

  private final View view;

  private final int backgroundRes;

  UnloadedBackgroundTask(View view) {
    this.view = view;
    this.backgroundRes = R.drawable.unloaded1;
  }

  @Override
  public void run() {
    view.setBackgroundResource(backgroundRes);
  }
}
