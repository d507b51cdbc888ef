/*
 * When run, sets the view's background to the male drawable, the resource fixed at construction.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

import com.brasanix.android.reader.R;

final class MaleBackgroundTask implements Runnable {

  private final View view;

  private final int backgroundRes;

  MaleBackgroundTask(View view) {
    this.view = view;
    this.backgroundRes = R.drawable.male;
  }

  @Override
  public void run() {
    view.setBackgroundResource(backgroundRes);
  }
}
