/*
 * Fills a NewRepeatHolder's view fields from its inflated row view, and unbind clears them again.
 * Each lookup uses findRequiredViewAsType, so a missing view or one of the wrong class fails at
 * bind time instead of later in update.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewRepeatedSupplierActivity$NewRepeatHolder_ViewBinding implements Unbinder {
  private NewRepeatedSupplierActivity.NewRepeatHolder target;

  @UiThread
  public NewRepeatedSupplierActivity$NewRepeatHolder_ViewBinding(
      NewRepeatedSupplierActivity.NewRepeatHolder target, View source) {
    this.target = target;

    target.tvNewRepeatName = Utils.findRequiredViewAsType(source, R.id.tv_new_repeat_name, "field 'tvNewRepeatName'", TextView.class);
    // The phone view is looked up as an ImageView to match the holder's field type, although its
    // name starts with tv.
    target.tvNewRepeatPhone = Utils.findRequiredViewAsType(source, R.id.tv_new_repeat_phone, "field 'tvNewRepeatPhone'", ImageView.class);
    target.tvNewRepeatId = Utils.findRequiredViewAsType(source, R.id.tv_new_repeat_id, "field 'tvNewRepeatId'", TextView.class);
    target.tvNewRepeatAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_repeat_address, "field 'tvNewRepeatAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRepeatedSupplierActivity.NewRepeatHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewRepeatName = null;
    target.tvNewRepeatPhone = null;
    target.tvNewRepeatId = null;
    target.tvNewRepeatAddress = null;
  }
}
