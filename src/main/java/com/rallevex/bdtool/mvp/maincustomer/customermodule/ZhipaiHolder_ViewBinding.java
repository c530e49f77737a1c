/*
 * Binds the three text views of ZhipaiHolder to views in its row view and clears them on unbind.
 * Each lookup requires the view to exist with TextView type, and calling unbind twice throws
 * IllegalStateException because the first call nulls target.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ZhipaiHolder_ViewBinding implements Unbinder {
  private ZhipaiHolder target;

  @UiThread
  public ZhipaiHolder_ViewBinding(ZhipaiHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field so that its views can still be reset.
    ZhipaiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.tvDes = null;
  }
}
