/*
 * Holds an empty abstract page-change listener type for the indicator.
 */
package com.velvafen.mobile.library.view;

import androidx.viewpager.widget.ViewPager;

abstract class CirclePageIndicatorListener implements ViewPager.OnPageChangeListener {
}
