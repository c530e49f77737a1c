/*
 * Binds the row views of one NkaCkaListActivity.BrandlistHolder to its fields when a list row is
 * created, and clears them again on unbind. Each lookup throws if the row layout lacks the id or
 * holds a view of another type. No click listeners are attached here; the holder sets its own when
 * it updates a row.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NkaCkaListActivity$BrandlistHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private NkaCkaListActivity.BrandlistHolder target;

  @UiThread
  public NkaCkaListActivity$BrandlistHolder_ViewBinding(NkaCkaListActivity.BrandlistHolder target,
      View source) {
    this.target = target;

    target.tvNkackaName = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_name, "field 'tvNkackaName'", TextView.class);
    target.tvNkackaId = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_id, "field 'tvNkackaId'", TextView.class);
    target.tvNkackaType = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_type, "field 'tvNkackaType'", TextView.class);
    target.tvNkacka30Count = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_30_count, "field 'tvNkacka30Count'", TextView.class);
    target.tvNkacka30UnreceivedRate = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_30_unreceived_rate, "field 'tvNkacka30UnreceivedRate'", TextView.class);
    target.tvNkackaSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_supplier_count, "field 'tvNkackaSupplierCount'", TextView.class);
    target.tvNkackaBind = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_bind, "field 'tvNkackaBind'", TextView.class);
    target.llBrandListSeeallLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_list_seeall_layout, "field 'llBrandListSeeallLayout'", LinearLayout.class);
    target.tvNkackaSupplierCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_supplier_count_title, "field 'tvNkackaSupplierCountTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NkaCkaListActivity.BrandlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails the null check instead of quietly running again.
    this.target = null;

    target.tvNkackaName = null;
    target.tvNkackaId = null;
    target.tvNkackaType = null;
    target.tvNkacka30Count = null;
    target.tvNkacka30UnreceivedRate = null;
    target.tvNkackaSupplierCount = null;
    target.tvNkackaBind = null;
    target.llBrandListSeeallLayout = null;
    target.tvNkackaSupplierCountTitle = null;
  }
}
