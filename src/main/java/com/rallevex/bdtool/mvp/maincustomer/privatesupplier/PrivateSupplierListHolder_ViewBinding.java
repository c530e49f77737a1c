/*
 * Binds the single logo view of PrivateSupplierListHolder and clears it on unbind, which may be
 * called only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class PrivateSupplierListHolder_ViewBinding implements Unbinder {
  private PrivateSupplierListHolder target;

  @UiThread
  public PrivateSupplierListHolder_ViewBinding(PrivateSupplierListHolder target, View source) {
    this.target = target;

    // Throws if supplier_logo is missing under source or is not a RoundImageView.
    target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateSupplierListHolder target = this.target;
    // target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplierLogo = null;
  }
}
