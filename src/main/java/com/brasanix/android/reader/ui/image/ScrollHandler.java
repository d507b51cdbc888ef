/*
 * Plays a drag on a view by sending itself messages and dispatching one synthetic MotionEvent per
 * message. The start message sets the positions and velocity, then sends the first step at once.
 * Each later step moves currentPos toward the target 20 ms apart. The finish message either
 * replays a queued request, or clears scrolling, reports the index to onPageChanged and stamps the
 * up event 200 ms later. The constructor installs a TouchFilter built on this handler as the
 * view's touch listener.
 */
package com.brasanix.android.reader.ui.image;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brasanix.android.reader.ui.activity.BaseActivity;

public final class ScrollHandler extends Handler {

  long startTime;

  private float currentPos;

  private float startPos;

  private float targetPos;

  private float velocity;

  private float metaState = 0.0F;

  boolean scrolling = false;

  private float pendingX;

  private float pendingY;

  private int pendingCount = 0;

  private int frameCount = 0;

  private View.OnTouchListener touchListener;

  private int index;

  private BaseActivity activity;

  private View view;

  private int touchSlop;

  public ScrollHandler(BaseActivity activity, View view, int index) {
    this.activity = activity;
    this.index = index;
    this.view = view;
    this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    this.touchListener = new TouchFilter(this);
    this.view.setOnTouchListener(touchListener);
  }

  /**
   * A scroll requested while one is running bumps pendingCount and saves its start and target, so
   * the replay at the finish step runs the latest request.
   */
  public void startScroll(int y1, int y2) {
    if (scrolling) {
      pendingCount++;
      pendingX = y1;
      pendingY = y2;
    } else {
      // Widens the drag by the touch slop: the end moves out for a forward drag, and the start
      // moves back for a backward one unless the end is 0.
      if (y1 < y2) {
        y2 += touchSlop;
      } else {
        if (y2 != 0) {
          y1 += touchSlop;
        }
      }
      pendingX = y1;
      pendingY = y2;
      sendMessage(obtainMessage(0, y1, y2));
    }
  }

  // Message codes double as MotionEvent actions: 0 = down (start), 2 = move (step), 1 = up (finish)
  @Override
  public void handleMessage(Message msg) {
    long delayTime = 0L;
    int nextMsg = -1;
    if (msg.what == 0) {
      startTime = SystemClock.uptimeMillis();
      startPos = msg.arg1;
      targetPos = msg.arg2;
      // Each step covers an eighth of the distance, but at least 8: 0 to 400 gives 50 per step,
      // and 0 to 40 gives 8.
      velocity = Math.max(Math.abs(targetPos - startPos) / 8.0F, 8.0F);
      if (targetPos < startPos) {
        velocity = -velocity;
      }
      currentPos = startPos;
      scrolling = true;
      frameCount = 0;
      pendingCount++;
      nextMsg = 2;
    }
    if (msg.what == 2) {
      nextMsg = 2;
      frameCount = frameCount + 1;
      // On the first step of an unqueued scroll, the position moves only by the touch slop in the
      // drag direction.
      if ((pendingCount == 1) && (frameCount == 1)) {
        if (velocity > 0) {
          currentPos = (currentPos + touchSlop);
        } else {
          currentPos = (currentPos- touchSlop);
        }
      } else {
        currentPos += velocity;
      }
      // Once the position reaches or passes the target in the travel direction, it is clamped to
      // the target and the finish message follows.
      if (!((velocity > 0) && (targetPos - currentPos > 0)) && !((velocity < 0) && (targetPos - currentPos < 0))) {
        currentPos = targetPos;
        velocity = 0;
        nextMsg = 1;
      }
    }
    if (msg.what == 1) {
      pendingCount--;
      // A request made during this scroll leaves pendingCount above 0 after the decrement, so its
      // saved positions restart the scroll.
      if (pendingCount > 0) {
        pendingCount = 0;
        startPos = pendingX;
        targetPos = pendingY;
        sendMessage(obtainMessage(0, (int) startPos, (int) targetPos));
      } else {
        pendingCount = 0;
        scrolling = false;
        activity.onPageChanged(index);
        delayTime = 200;
      }
    }
    MotionEvent ev = MotionEvent.obtain(startTime, SystemClock.uptimeMillis() + delayTime, msg.what, metaState, currentPos, 0);
    view.dispatchTouchEvent(ev);
    if (nextMsg != -1) {
      if (msg.what == 0) {
        sendEmptyMessage(nextMsg);
      } else {
        sendEmptyMessageDelayed(nextMsg, 20);
      }
    }
  }
}
