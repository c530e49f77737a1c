/*
 * Connects a FunctionHolder to the views of one grid row. The constructor looks up each required
 * child of the row's root view by id and assigns it to the matching holder field, and unbind later
 * sets those fields back to null. A missing view, or one of the wrong type, makes the lookup fail,
 * and the quoted field name is used in that failure's message.
 */
package com.rallevex.bdtool.mvp.mainfunction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewFunctionFragment$FunctionHolder_ViewBinding implements Unbinder {
  private NewFunctionFragment.FunctionHolder holder;

  @UiThread
  public NewFunctionFragment$FunctionHolder_ViewBinding(NewFunctionFragment.FunctionHolder holder,
      View source) {
    this.holder = holder;
    holder.layout = Utils.findRequiredViewAsType(source, R.id.item_rl_layout, "field 'layout'", RelativeLayout.class);
    holder.centerIv = Utils.findRequiredViewAsType(source, R.id.item_iv_center, "field 'centerIv'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.item_tv_center, "field 'title'", TextView.class);
    holder.leftIv = Utils.findRequiredViewAsType(source, R.id.item_iv_left, "field 'leftIv'", ImageView.class);
    holder.rightIv = Utils.findRequiredViewAsType(source, R.id.item_iv_right, "field 'rightIv'", ImageView.class);
    holder.refreshIv = Utils.findRequiredViewAsType(source, R.id.item_iv_refresh, "field 'refreshIv'", ImageView.class);
    // The red dot is only shown or hidden, so it is bound as a plain View with no type check.
    holder.redDot = Utils.findRequiredView(source, R.id.item_iv_right_red_dot, "field 'redDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFunctionFragment.FunctionHolder holder = this.holder;
    // A second unbind call fails here, because the first call already cleared the holder
    // reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layout = null;
    holder.centerIv = null;
    holder.title = null;
    holder.leftIv = null;
    holder.rightIv = null;
    holder.refreshIv = null;
    holder.redDot = null;
  }
}
