/*
 * Binds the unsettled-supplier form to its activity. The constructor stores the two inputs and the
 * address label in the activity's fields, then sets debouncing listeners on the label and on the
 * OK button, both calling onViewClicked. unbind, which may run only once, clears those fields and
 * listeners and then runs the base unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class KAVisitUnSettledSupplierActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private KAVisitUnSettledSupplierActivity target;

  /**
   * Kept so unbind can remove the label's listener after the activity field for it has been
   * nulled.
   */
  private View viewSupplierPosition;

  /**
   * The OK button has no activity field, so this is the only reference through which its listener
   * can be removed.
   */
  private View viewOk;

  @UiThread
  public KAVisitUnSettledSupplierActivity_ViewBinding(final KAVisitUnSettledSupplierActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.etKavisitSupplierName = Utils.findRequiredViewAsType(source, R.id.et_kavisit_supplier_name, "field 'etKavisitSupplierName'", EditText.class);
    target.etKavisitSupplierBrand = Utils.findRequiredViewAsType(source, R.id.et_kavisit_supplier_brand, "field 'etKavisitSupplierBrand'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_kavisit_supplier_position, "field 'tvKavisitSupplierPosition' and method 'onViewClicked'");
    target.tvKavisitSupplierPosition = Utils.castView(view, R.id.tv_kavisit_supplier_position, "field 'tvKavisitSupplierPosition'", TextView.class);
    viewSupplierPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the method is named because tv_ok is not stored on the activity; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KAVisitUnSettledSupplierActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKavisitSupplierName = null;
    target.etKavisitSupplierBrand = null;
    target.tvKavisitSupplierPosition = null;

    // The listeners captured target, so removing them drops those references to the activity.
    viewSupplierPosition.setOnClickListener(null);
    viewSupplierPosition = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
