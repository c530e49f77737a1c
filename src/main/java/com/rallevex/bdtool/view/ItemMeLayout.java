/*
 * LinearLayout subclass that adds no behavior; its constructor is protected, so code in other
 * packages reaches it only through subclasses.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ItemMeLayout extends LinearLayout {

  protected ItemMeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
