/*
 * Shows the commission explanation layout under an empty toolbar title; it is opened from the
 * declaration area of the commission summary screen.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.os.Bundle;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;

public class NewMyTippingExplainActivity extends BaseToolbarActivity {

  @Override
  protected int contentView() {
    return R.layout.activity_new_tipping_explain;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("");
  }
}
