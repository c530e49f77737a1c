/*
 * Binds the views of a function list item to the fields of a `FunctionViewHolder`, then clears
 * them again. The constructor looks up each view by id in `source` and stores it on the target,
 * type-checking four of them. `unbind` nulls those fields and drops the target, so it can succeed
 * only once.
 */
package com.rallevex.bdtool.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class FunctionViewHolder_ViewBinding implements Unbinder {
  private FunctionViewHolder target;

  @UiThread
  public FunctionViewHolder_ViewBinding(FunctionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from `source` or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.clFunctionItem = Utils.findRequiredViewAsType(source, R.id.cl_function_item, "field 'clFunctionItem'", ConstraintLayout.class);
    target.ivFunctionIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'ivFunctionIcon'", ImageView.class);
    target.ivFunctionBadge = Utils.findRequiredViewAsType(source, R.id.iv_function_badge, "field 'ivFunctionBadge'", ImageView.class);
    target.tvFunctionTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_title, "field 'tvFunctionTitle'", TextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vRightLine = Utils.findRequiredView(source, R.id.v_right_line, "field 'vRightLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionViewHolder target = this.target;
    // A second `unbind` finds `target` already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clFunctionItem = null;
    target.ivFunctionIcon = null;
    target.ivFunctionBadge = null;
    target.tvFunctionTitle = null;
    target.vBottomLine = null;
    target.vRightLine = null;
  }
}
