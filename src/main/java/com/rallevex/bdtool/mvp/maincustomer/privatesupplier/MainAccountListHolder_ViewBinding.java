/*
 * Connects MainAccountListHolder to its row layout. The constructor looks up each of the holder's
 * twelve view fields by id in the inflated source, and unbind clears them again.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MainAccountListHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, so a second call can be detected.
   */
  private MainAccountListHolder target;

  @UiThread
  public MainAccountListHolder_ViewBinding(MainAccountListHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails at bind time. The
    // quoted field name appears in the failure.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
    target.llSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_supplier_layout, "field 'llSupplierLayout'", LinearLayout.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    target.tvSupplierBrand = Utils.findRequiredViewAsType(source, R.id.tv_supplier_brand, "field 'tvSupplierBrand'", TextView.class);
    target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
    target.llSupplierLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_supplier_label_container, "field 'llSupplierLabelContainer'", LinearLayout.class);
    target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    target.tvSupplierListAllAccount = Utils.findRequiredViewAsType(source, R.id.tv_supplier_list_all_account, "field 'tvSupplierListAllAccount'", TextView.class);
    target.ivSupplierArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_supplier_arrow_right, "field 'ivSupplierArrowRight'", ImageView.class);
    // The shade field is declared as a plain View, so it is looked up without a type check.
    target.viewMainaccountHolderShade = Utils.findRequiredView(source, R.id.view_mainaccount_holder_shade, "field 'viewMainaccountHolderShade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAccountListHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views. update must not run
    // after this, since every view it touches would be null.
    target.tvSupplierName = null;
    target.tvSupplierTag = null;
    target.llSupplierLayout = null;
    target.tvSupplierId = null;
    target.tvSupplierBrand = null;
    target.tvSupplierDistance = null;
    target.llSupplierLabelContainer = null;
    target.tvSupplier7day = null;
    target.tvSupplierAddress = null;
    target.tvSupplierListAllAccount = null;
    target.ivSupplierArrowRight = null;
    target.viewMainaccountHolderShade = null;
  }
}
