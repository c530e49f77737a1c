/*
 * Turns raw touch events into a double-tap callback. Callers forward a View's touch events to
 * onTouch, the GestureDetector recognises the gesture, and the inner listener calls the
 * overridable onDoubleTap, which does nothing by default.
 */
package com.pelbeza.commons.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleTapListener {

    private GestureDetector gestureDetector;

    public OnDoubleTapListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * double tap
     */
    public void onDoubleTap(MotionEvent event) {

    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            OnDoubleTapListener.this.onDoubleTap(event);
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Claiming the down event makes onTouch return true, so the view keeps receiving the
            // rest of the gesture and a double tap can be recognised.
            return true;
        }
    }
}
