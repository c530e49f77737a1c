/*
 * Connects a XunJianHolder to the four views inside its item layout and detaches them again. The
 * constructor fills the holder's fields and unbind nulls them, and each instance can be unbound
 * only once.
 */
package com.rallevex.bdtool.mvp.maintodo.xunjian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DaojiaXunjianListActivity$XunJianHolder_ViewBinding implements Unbinder {
  private DaojiaXunjianListActivity.XunJianHolder target;

  @UiThread
  public DaojiaXunjianListActivity$XunJianHolder_ViewBinding(
      DaojiaXunjianListActivity.XunJianHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from source or its view is not of the given
    // class, naming the field in the message.
    target.tvXunjianListName = Utils.findRequiredViewAsType(source, R.id.tv_xunjian_list_name, "field 'tvXunjianListName'", TextView.class);
    target.tvXunjianListTime = Utils.findRequiredViewAsType(source, R.id.tv_xunjian_list_time, "field 'tvXunjianListTime'", TextView.class);
    target.llXunjianListItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_xunjian_list_item_layout, "field 'llXunjianListItemLayout'", LinearLayout.class);
    target.tvXunjianListStart = Utils.findRequiredViewAsType(source, R.id.tv_xunjian_list_start, "field 'tvXunjianListStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaojiaXunjianListActivity.XunJianHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXunjianListName = null;
    target.tvXunjianListTime = null;
    target.llXunjianListItemLayout = null;
    target.tvXunjianListStart = null;
  }
}
