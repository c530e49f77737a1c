/*
 * ScrollView that reports each scroll offset change to one optional listener. onScrollChanged
 * first lets ScrollView update its own state, then forwards this view together with the new and
 * old horizontal and vertical offsets.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
  /**
   * Stays null until setScrollViewListener is called; setting it back to null stops the callbacks.
   */
  private ScrollViewListener scrollViewListener = null;

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollViewListener != null) {
      scrollViewListener.onScrollChanged(ObservableScrollView.this, l, t, oldl, oldt);
    }
  }

  public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    this.scrollViewListener = scrollViewListener;
  }

  public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
  }
}
