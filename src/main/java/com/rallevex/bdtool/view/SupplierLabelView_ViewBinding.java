/*
 * Connects SupplierLabelView's fields to the views of its inflated layout and later releases them,
 * in the form ButterKnife.bind uses for this class. The constructor looks up each id in source,
 * checks that it exists and has the field's type, and assigns it to the target. unbind clears the
 * same fields and forgets the target.
 */
package com.rallevex.bdtool.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SupplierLabelView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private SupplierLabelView target;

  @UiThread
  public SupplierLabelView_ViewBinding(SupplierLabelView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, naming the field
    // in the message.
    target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.ivShopLabel = Utils.findRequiredViewAsType(source, R.id.iv_shop_label, "field 'ivShopLabel'", ImageView.class);
    target.tvCompanyStaffcount = Utils.findRequiredViewAsType(source, R.id.tv_company_staffcount, "field 'tvCompanyStaffcount'", TextView.class);
    target.llSupplierName = Utils.findRequiredViewAsType(source, R.id.ll_supplier_name, "field 'llSupplierName'", LinearLayout.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    // The divider field is a plain View, so this lookup has no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'tvShopDistance'", TextView.class);
    target.tvShopLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'tvShopLocation'", TextView.class);
    target.tvSeeBdinfo = Utils.findRequiredViewAsType(source, R.id.tv_see_bdinfo, "field 'tvSeeBdinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierLabelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding cannot be reused.
    this.target = null;

    target.supplierLogo = null;
    target.tvSupplierName = null;
    target.ivShopLabel = null;
    target.tvCompanyStaffcount = null;
    target.llSupplierName = null;
    target.tvSupplierId = null;
    target.divider = null;
    target.tvShopDistance = null;
    target.tvShopLocation = null;
    target.tvSeeBdinfo = null;
  }
}
