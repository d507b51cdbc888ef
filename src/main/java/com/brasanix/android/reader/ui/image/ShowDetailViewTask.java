/*
 * When run, sets the global CoverLoader.loading flag, makes the activity's bounce GIF view visible
 * and plays the given callback item in it.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

import com.brasanix.android.reader.ui.callback.ActionCallback;

final class ShowDetailViewTask implements Runnable {

  private CoverLoader context;

  private final ActionCallback item;

  ShowDetailViewTask(CoverLoader context, ActionCallback item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public void run() {
    CoverLoader.loading = true;
    context.activity.bounceGifView.setVisibility(View.VISIBLE);
    context.activity.bounceGifView.play(item);
  }
}
