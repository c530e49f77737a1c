/*
 * Wires the six view fields of a SearchVisitSupplierViewHolder to the views in its row layout and
 * clears them again. The constructor looks up each id under the source view with the type the
 * field expects, and unbind nulls the same six fields and forgets the holder.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class SearchVisitSupplierViewHolder_ViewBinding implements Unbinder {
  private SearchVisitSupplierViewHolder target;

  @UiThread
  public SearchVisitSupplierViewHolder_ViewBinding(SearchVisitSupplierViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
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
    SearchVisitSupplierViewHolder target = this.target;
    // Because target is nulled first, unbind works only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopLogoRiv = null;
    target.mShopNameTv = null;
    target.mShopIdTv = null;
    target.mShopDistanceTv = null;
    target.mShopLocationTv = null;
    target.mShopLabelIv = null;
  }
}
