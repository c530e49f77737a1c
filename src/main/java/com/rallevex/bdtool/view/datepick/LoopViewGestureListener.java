/*
 * Passes only fling gestures to the wheel: the vertical velocity goes to scrollByVelocity,
 * horizontal velocity is ignored, and returning true consumes the fling.
 */
package com.rallevex.bdtool.view.datepick;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  final WheelView wheelView;

  LoopViewGestureListener(WheelView loopview) {
    wheelView = loopview;
  }

  public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX,
      float velocityY) {
    wheelView.scrollByVelocity(velocityY);
    return true;
  }
}
