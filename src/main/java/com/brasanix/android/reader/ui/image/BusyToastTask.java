/*
 * When run, shows a short toast on the CoverLoader's activity saying an animation is playing and
 * asking the user to wait.
 */
package com.brasanix.android.reader.ui.image;

import android.widget.Toast;

final class BusyToastTask implements Runnable {

  private CoverLoader context;

  BusyToastTask(CoverLoader context) {
    this.context = context;
  }

  @Override
  public void run() {
    Toast.makeText(context.activity, "动画正在播放，请稍后……", Toast.LENGTH_SHORT).show();
  }
}
