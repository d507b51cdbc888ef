/*
 * When run, sets the global CoverLoader.loading flag, makes the activity's bounce GIF view visible
 * and plays the item in it, the same steps as ShowDetailViewTask.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

import com.brasanix.android.reader.ui.callback.ActionCallback;

final class ShowRatingViewTask implements Runnable {

  private CoverLoader context;

  private final ActionCallback item;

  ShowRatingViewTask(CoverLoader context, ActionCallback item) {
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
