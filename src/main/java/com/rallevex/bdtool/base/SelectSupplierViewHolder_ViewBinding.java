/*
 * Butter Knife binding for SelectSupplierViewHolder that fills its six row views from the item
 * view and releases them on unbind.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

/**
 * It implements Unbinder directly and has no parent binding, so unbind only clears the fields
 * listed here.
 */
public class SelectSupplierViewHolder_ViewBinding implements Unbinder {
  private SelectSupplierViewHolder target;

  @UiThread
  public SelectSupplierViewHolder_ViewBinding(SelectSupplierViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong type throws during
    // construction, before any row is shown.
    target.mShopLogoRiv = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mShopLogoRiv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mShopNameTv'", TextView.class);
    target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'mShopIdTv'", TextView.class);
    target.mShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mShopDistanceTv'", TextView.class);
    target.mShopLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mShopLocationTv'", TextView.class);
    target.mShopLabelIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_label, "field 'mShopLabelIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSupplierViewHolder target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so even a partial clear
    // leaves the binding marked as used.
    this.target = null;

    target.mShopLogoRiv = null;
    target.mShopNameTv = null;
    target.mShopIdTv = null;
    target.mShopDistanceTv = null;
    target.mShopLocationTv = null;
    target.mShopLabelIv = null;
  }
}
