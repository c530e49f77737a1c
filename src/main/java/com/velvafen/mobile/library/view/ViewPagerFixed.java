/*
 * A ViewPager whose swiping can be turned off with setCanScroll and which catches
 * IllegalArgumentException from touch handling, returning false instead.
 */
package com.velvafen.mobile.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager{
	private boolean scrollEnabled = true;
	public ViewPagerFixed(Context context, AttributeSet attr){
		super(context, attr);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// When scrolling is disabled this returns false without calling super, so the pager
			// neither intercepts nor handles the gesture.
			return scrollEnabled&&super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			boolean res = scrollEnabled && super.onTouchEvent(event);
			return res;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	public void setCanScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
	
	
}
