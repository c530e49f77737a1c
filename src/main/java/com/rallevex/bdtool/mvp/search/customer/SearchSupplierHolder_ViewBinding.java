/*
 * Connects a SearchSupplierHolder's supplierLogo field to the supplier_logo RoundImageView found
 * under the source view, and clears that field again on unbind.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class SearchSupplierHolder_ViewBinding implements Unbinder {
  private SearchSupplierHolder target;

  @UiThread
  public SearchSupplierHolder_ViewBinding(SearchSupplierHolder target, View source) {
    this.target = target;

    target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupplierHolder target = this.target;
    // Unbinding works only once: target is nulled just below, so a second call ends up here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplierLogo = null;
  }
}
