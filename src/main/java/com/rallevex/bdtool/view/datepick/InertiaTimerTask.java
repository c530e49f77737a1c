/*
 * Fling animation step for WheelView, run repeatedly. Each run moves totalScrollY by a hundredth
 * of the current velocity, slows it by 20 and sends message 1000 to redraw. Once the speed is 20
 * or less, it cancels itself and sends 2000, which makes MessageHandler start a smooth scroll that
 * settles on an item.
 */
package com.rallevex.bdtool.view.datepick;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
  final float initialVelocity;
  final WheelView wheelView;
  float velocity;

  InertiaTimerTask(WheelView wheelView, float initialVelocity) {
    this.wheelView = wheelView;
    this.initialVelocity = initialVelocity;
    // Placeholder that run recognises as not yet initialised; the real velocity is set on the
    // first run.
    velocity = 2.1474836E+09f;
  }

  public final void run() {
    if (velocity == 2.1474836E+09f) {
      // The starting speed is capped at 2000 in either direction, and the sign is kept.
      if (Math.abs(initialVelocity) > 2000.0f) {
        if (initialVelocity > 0.0f) {
          velocity = 2000.0f;
        } else {
          velocity = -2000.0f;
        }
      } else {
        velocity = initialVelocity;
      }
    }
    if (Math.abs(velocity) >= 0.0f && Math.abs(velocity) <= 20.0f) {
      wheelView.cancelScrollTask();
      wheelView.handler.sendEmptyMessage(2000);
      return;
    }
    // A velocity of 2000 moves 20 px on the first run; the next velocity, 1980, moves 19 px after
    // truncation.
    int step = (int) ((velocity * 10.0f) / 1000.0f);
    wheelView.totalScrollY -= step;
    if (!wheelView.isLoop) {
      float itemHeight = wheelView.itemHeight;
      float top = (-wheelView.initPosition) * itemHeight;
      float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
      double offset = wheelView.totalScrollY;
      double margin = itemHeight * 0.3d;
      // Within 30% of an item past an end, move that bound to the previous offset
      if (offset - margin < top) {
        top = wheelView.totalScrollY + step;
      } else if (offset + margin > bottom) {
        bottom = wheelView.totalScrollY + step;
      }
      // Hitting a bound clamps the offset and sets a speed of 40 back inward. The decrement below
      // cuts that to 20, so the next run stops.
      if (wheelView.totalScrollY <= top) {
        velocity = 40.0f;
        wheelView.totalScrollY = (int) top;
      } else if (wheelView.totalScrollY >= bottom) {
        wheelView.totalScrollY = (int) bottom;
        velocity = -40.0f;
      }
    }
    if (velocity < 0.0f) {
      velocity += 20.0f;
    } else {
      velocity -= 20.0f;
    }
    wheelView.handler.sendEmptyMessage(1000);
  }
}
