/*
 * Attaches the six row views of ComPanyListHolder from an inflated item layout, including the
 * round logo image, and clears them again on unbind. The holder field guards against a second
 * unbind: unbind sets it to null before touching the views, so a repeat call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class ComPanyListHolder_ViewBinding implements Unbinder {
  private ComPanyListHolder holder;

  @UiThread
  public ComPanyListHolder_ViewBinding(ComPanyListHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required, so a missing id or a view of another type throws here.
    holder.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
    holder.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    holder.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    holder.tvDistanceFromMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_from_me, "field 'tvDistanceFromMe'", TextView.class);
    holder.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'tvAddr'", TextView.class);
    holder.tvCompanyStaffcount = Utils.findRequiredViewAsType(source, R.id.tv_company_staffcount, "field 'tvCompanyStaffcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComPanyListHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Only the holder's own fields are cleared; the views themselves are left unchanged.
    target.supplierLogo = null;
    target.tvSupplierName = null;
    target.tvSupplierId = null;
    target.tvDistanceFromMe = null;
    target.tvAddr = null;
    target.tvCompanyStaffcount = null;
  }
}
