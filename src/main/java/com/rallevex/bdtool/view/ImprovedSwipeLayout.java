/*
 * Stops SwipeRefreshLayout from taking horizontal drags. Once a move goes farther sideways than
 * vertically and past the touch slop, interception is declined for the rest of that gesture, so
 * children receive the swipe.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ImprovedSwipeLayout extends SwipeRefreshLayout {
  private float startX;
  private float startY;
  private int touchSlop;
  /**
   * Latched for one gesture; cleared on down, up and cancel.
   */
  private boolean horizontalSwiping;

  public ImprovedSwipeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startY = ev.getY();
        startX = ev.getX();
        horizontalSwiping = false;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        horizontalSwiping = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (horizontalSwiping) return false;
        float moveY = ev.getY();
        float moveX = ev.getX();
        float dxAbs = Math.abs(moveX - startX);
        float dyAbs = Math.abs(moveY - startY);
        // Example with a slop of 16 px: down at (100,100) and move to (120,105) give dx 20 and dy
        // 5, so the gesture counts as horizontal.
        if (dxAbs > touchSlop && dxAbs > dyAbs) {
          horizontalSwiping = true;
          return false;// leave horizontal swipes to the children
        }
        break;
    }


    return super.onInterceptTouchEvent(ev);
  }
}
