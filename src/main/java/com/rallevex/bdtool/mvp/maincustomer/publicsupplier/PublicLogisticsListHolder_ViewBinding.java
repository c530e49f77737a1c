/*
 * Connects the ten view fields of PublicLogisticsListHolder to the views inside a supplier row's
 * root view. The constructor looks up each field by id and checks its type, and unbind nulls every
 * field again.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

/**
 * Binds one supplier row of item_supplier_list. unbind clears it, and a second unbind throws.
 */
public class PublicLogisticsListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind; null marks the binding as cleared.
   */
  private PublicLogisticsListHolder target;

  @UiThread
  public PublicLogisticsListHolder_ViewBinding(PublicLogisticsListHolder target, View source) {
    this.target = target;

    // The logo must be a RoundImageView in the layout, or the typed lookup fails.
    target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    // tvSupplierOrdersDesc and tvSupplierOrders are two separate views, looked up from their own
    // ids.
    target.tvSupplierOrdersDesc = Utils.findRequiredViewAsType(source, R.id.tv_supplier_orders_desc, "field 'tvSupplierOrdersDesc'", TextView.class);
    target.tvSupplierOrders = Utils.findRequiredViewAsType(source, R.id.tv_supplier_orders, "field 'tvSupplierOrders'", TextView.class);
    target.tvDistanceFromMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_from_me, "field 'tvDistanceFromMe'", TextView.class);
    // Field tvAddr reads id tv_supplier_addr; the names differ, so renaming either one requires
    // editing this line.
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'tvAddr'", TextView.class);
    // The score block is a LinearLayout, so the layout must keep that container type.
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The tag is a plain ImageView, unlike the logo.
    target.ivSupplierTag = Utils.findRequiredViewAsType(source, R.id.iv_supplier_tag, "field 'ivSupplierTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below still reaches
    // the holder.
    PublicLogisticsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added above must also be
    // cleared here.
    target.supplierLogo = null;
    target.tvSupplierName = null;
    target.tvSupplierId = null;
    target.tvSupplierOrdersDesc = null;
    target.tvSupplierOrders = null;
    target.tvDistanceFromMe = null;
    target.tvAddr = null;
    target.llScore = null;
    target.tvScore = null;
    target.ivSupplierTag = null;
  }
}
