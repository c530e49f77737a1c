/*
 * Wires RepeatSupplierConfirmActivity to its layout. The constructor finds the two fragment
 * containers and the two action buttons, and routes both buttons' clicks to onViewClicked, which
 * tells them apart by view id. unbind reverses this by clearing the fields and listeners before
 * handing off to the base toolbar binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RepeatSupplierConfirmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RepeatSupplierConfirmActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own button field has been
   * nulled.
   */
  private View viewNoGettipping;

  private View viewYesGettipping;

  @UiThread
  public RepeatSupplierConfirmActivity_ViewBinding(final RepeatSupplierConfirmActivity target,
      View source) {
    // The base binding runs first, so the toolbar views are bound before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    target.llConfirmSupplierInfo = Utils.findRequiredViewAsType(source, R.id.ll_confirm_supplier_info, "field 'llConfirmSupplierInfo'", LinearLayout.class);
    target.llRepeatSupplierInfo = Utils.findRequiredViewAsType(source, R.id.ll_repeat_supplier_info, "field 'llRepeatSupplierInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_gettipping, "field 'tvNoGettipping' and method 'onViewClicked'");
    target.tvNoGettipping = Utils.castView(view, R.id.tv_no_gettipping, "field 'tvNoGettipping'", TextView.class);
    viewNoGettipping = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate dialogs or
    // launches from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_gettipping, "field 'tvYesGettipping' and method 'onViewClicked'");
    target.tvYesGettipping = Utils.castView(view, R.id.tv_yes_gettipping, "field 'tvYesGettipping'", TextView.class);
    viewYesGettipping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepeatSupplierConfirmActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConfirmSupplierInfo = null;
    target.llRepeatSupplierInfo = null;
    target.tvNoGettipping = null;
    target.tvYesGettipping = null;

    // Removing the listeners breaks the reference from each button to the activity that the
    // anonymous listeners hold.
    viewNoGettipping.setOnClickListener(null);
    viewNoGettipping = null;
    viewYesGettipping.setOnClickListener(null);
    viewYesGettipping = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
