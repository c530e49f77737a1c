/*
 * Fills the nine view fields of a TippingListHolder from the views under a given root view, and
 * clears them again on unbind. The constructor has to run before the holder touches any of those
 * fields. Each lookup throws when the id is absent or the view has another type, and the message
 * names the field. unbind drops its holder reference before nulling the fields, so a second call
 * throws instead of clearing twice.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TippingListHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private TippingListHolder target;

  @UiThread
  public TippingListHolder_ViewBinding(TippingListHolder target, View source) {
    this.target = target;

    target.tvTippingSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_tipping_supplier_name, "field 'tvTippingSupplierName'", TextView.class);
    target.tvTippingMoney = Utils.findRequiredViewAsType(source, R.id.tv_tipping_money, "field 'tvTippingMoney'", TextView.class);
    target.tvTippingSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_tipping_supplier_id, "field 'tvTippingSupplierId'", TextView.class);
    target.tvTippingCount = Utils.findRequiredViewAsType(source, R.id.tv_tipping_count, "field 'tvTippingCount'", TextView.class);
    target.tvTippingStart = Utils.findRequiredViewAsType(source, R.id.tv_tipping_start, "field 'tvTippingStart'", TextView.class);
    target.tvTippingEnd = Utils.findRequiredViewAsType(source, R.id.tv_tipping_end, "field 'tvTippingEnd'", TextView.class);
    target.pbTippingProgress = Utils.findRequiredViewAsType(source, R.id.pb_tipping_progress, "field 'pbTippingProgress'", ProgressBar.class);
    target.tvTippingProgressText = Utils.findRequiredViewAsType(source, R.id.tv_tipping_progress_text, "field 'tvTippingProgressText'", TextView.class);
    target.flTippingProgressLayout = Utils.findRequiredViewAsType(source, R.id.fl_tipping_progress_layout, "field 'flTippingProgressLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TippingListHolder target = this.target;
    // Reached on a second unbind, or after the holder reference was otherwise cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTippingSupplierName = null;
    target.tvTippingMoney = null;
    target.tvTippingSupplierId = null;
    target.tvTippingCount = null;
    target.tvTippingStart = null;
    target.tvTippingEnd = null;
    target.pbTippingProgress = null;
    target.tvTippingProgressText = null;
    target.flTippingProgressLayout = null;
  }
}
