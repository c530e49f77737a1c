/*
 * Connects KASupplierListHolder to its row layout. The constructor finds each view in the inflated
 * source by id and stores it in the matching holder field, and unbind reverses this by clearing
 * those fields.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class KASupplierListHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private KASupplierListHolder target;

  @UiThread
  public KASupplierListHolder_ViewBinding(KASupplierListHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a view that is missing from the layout or has another type fails
    // here. The quoted field name identifies it in that failure.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.llSupplierInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_supplier_info_layout, "field 'llSupplierInfoLayout'", LinearLayout.class);
    target.tvSupplierExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_supplier_extra_info, "field 'tvSupplierExtraInfo'", TextView.class);
    target.tvSupplierDistiance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistiance'", TextView.class);
    target.tvHasBind = Utils.findRequiredViewAsType(source, R.id.tv_has_bind, "field 'tvHasBind'", TextView.class);
    target.rlMaskView = Utils.findRequiredViewAsType(source, R.id.rl_mask_view, "field 'rlMaskView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KASupplierListHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplierName = null;
    target.tvSupplierId = null;
    target.tvBrandName = null;
    target.llSupplierInfoLayout = null;
    target.tvSupplierExtraInfo = null;
    target.tvSupplierDistiance = null;
    target.tvHasBind = null;
    target.rlMaskView = null;
  }
}
