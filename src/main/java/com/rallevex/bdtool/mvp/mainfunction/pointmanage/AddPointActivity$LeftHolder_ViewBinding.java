/*
 * Fills a LeftHolder's three view fields from a row view and later clears them. The constructor
 * looks up each id inside source and stores the view on the target. unbind nulls those same fields
 * and drops the target, so it can run only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class AddPointActivity$LeftHolder_ViewBinding implements Unbinder {
  private AddPointActivity.LeftHolder target;

  @UiThread
  public AddPointActivity$LeftHolder_ViewBinding(AddPointActivity.LeftHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing from source or
    // the view is not of the given class. The quoted field text appears in that error.
    target.tvAddpointItemLeftType = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_left_type, "field 'tvAddpointItemLeftType'", TextView.class);
    target.tvAddpointItemLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_left_count, "field 'tvAddpointItemLeftCount'", TextView.class);
    target.rlAddpointLeftLayout = Utils.findRequiredViewAsType(source, R.id.rl_addpoint_left_layout, "field 'rlAddpointLeftLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPointActivity.LeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddpointItemLeftType = null;
    target.tvAddpointItemLeftCount = null;
    target.rlAddpointLeftLayout = null;
  }
}
