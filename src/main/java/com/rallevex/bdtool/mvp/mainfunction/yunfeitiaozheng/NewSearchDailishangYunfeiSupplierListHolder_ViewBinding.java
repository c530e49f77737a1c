/*
 * Generated binding that assigns this holder's three text views from the inflated row when
 * constructed and nulls them on unbind. Because it implements Unbinder directly rather than
 * extending a parent binding, unbind only touches these fields, and calling it twice throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewSearchDailishangYunfeiSupplierListHolder_ViewBinding implements Unbinder {
  private NewSearchDailishangYunfeiSupplierListHolder target;

  @UiThread
  public NewSearchDailishangYunfeiSupplierListHolder_ViewBinding(
      NewSearchDailishangYunfeiSupplierListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView, so the
    // layout named on the holder must define all three.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchDailishangYunfeiSupplierListHolder target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields on a holder
    // that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplierName = null;
    target.tvSupplierDistance = null;
    target.tvSupplierAddress = null;
  }
}
