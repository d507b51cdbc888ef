/*
 * When run, looks up the key in a raw HashMap and uses the value, cast to Integer, as the view's
 * background resource; a key with no value makes the unboxing throw.
 */
package com.brasanix.android.reader.ui.image;

import android.view.View;

import java.util.HashMap;

final class MapBackgroundTask implements Runnable {

  private final View view;

  private final HashMap resourceMap;

  private final String key;

  MapBackgroundTask(View view, HashMap resourceMap, String key) {
    this.view = view;
    this.resourceMap = resourceMap;
    this.key = key;
  }

  @Override
  public void run() {
    view.setBackgroundResource((Integer) resourceMap.get(key));
  }
}
