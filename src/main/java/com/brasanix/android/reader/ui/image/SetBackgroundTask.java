/*
 * When run, sets the view's background to the resource id given at construction.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

final class SetBackgroundTask implements Runnable {

  private final View view;

  private final int backgroundRes;

  SetBackgroundTask(View view, int backgroundRes) {
    this.view = view;
    this.backgroundRes = backgroundRes;
  }

  @Override
  public void run() {
    view.setBackgroundResource(backgroundRes);
  }
}
