package com.rallevex.bdtool.view;

import android.widget.LinearLayout;

/**
 * The constructor is protected, so only subclasses can create instances.
 */
public class ItemMeLayout extends LinearLayout {

  protected ItemMeLayout() {
    super(null);
  }
}
