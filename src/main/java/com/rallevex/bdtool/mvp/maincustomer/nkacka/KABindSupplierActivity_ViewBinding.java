/*
 * Wires the views of KABindSupplierActivity's layout into the activity's fields and routes taps on
 * the submit button to its onSubmitClick method. The constructor looks up each view under the
 * given root and throws if one is missing or of the wrong type. unbind reverses this: it nulls
 * each field, removes the button's listener, then hands over to the base binding. It may run only
 * once.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class KABindSupplierActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. It becomes null once unbind has run, which is
   * how a second call is detected.
   */
  private KABindSupplierActivity target;

  /**
   * Kept apart from the activity's btBrandSubmit field so the click listener can still be removed
   * in unbind after that field is nulled.
   */
  private View submitButtonView;

  @UiThread
  public KABindSupplierActivity_ViewBinding(final KABindSupplierActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNkackaName = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_name, "field 'tvNkackaName'", TextView.class);
    target.tvNkackaId = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_id, "field 'tvNkackaId'", TextView.class);
    target.tvNkackaType = Utils.findRequiredViewAsType(source, R.id.tv_nkacka_type, "field 'tvNkackaType'", TextView.class);
    target.llBrandInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_info_layout, "field 'llBrandInfoLayout'", LinearLayout.class);
    target.tvSelectTips = Utils.findRequiredViewAsType(source, R.id.tv_select_tips, "field 'tvSelectTips'", TextView.class);
    target.llSelectSupplier = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier, "field 'llSelectSupplier'", LinearLayout.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    target.llBrandPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_photo_layout, "field 'llBrandPhotoLayout'", LinearLayout.class);
    target.tvBrandRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_refuse_title, "field 'tvBrandRefuseTitle'", TextView.class);
    target.tvBrandRefuseContent = Utils.findRequiredViewAsType(source, R.id.tv_brand_refuse_content, "field 'tvBrandRefuseContent'", TextView.class);
    View view;
    // Looked up as a plain View first because the same view feeds both the btBrandSubmit field and
    // the click handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_brand_submit, "field 'btBrandSubmit' and method 'onSubmitClick'");
    target.btBrandSubmit = Utils.castView(view, R.id.bt_brand_submit, "field 'btBrandSubmit'", Button.class);
    submitButtonView = view;
    // Wrapped in DebouncingOnClickListener so taps arriving in rapid succession are dropped before
    // they reach onSubmitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    target.llBindSupplierInfo = Utils.findRequiredViewAsType(source, R.id.ll_bind_supplier_info, "field 'llBindSupplierInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KABindSupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails the null check above instead of nulling
    // everything again.
    this.target = null;

    target.tvNkackaName = null;
    target.tvNkackaId = null;
    target.tvNkackaType = null;
    target.llBrandInfoLayout = null;
    target.tvSelectTips = null;
    target.llSelectSupplier = null;
    target.tvSupplierName = null;
    target.tvSupplierId = null;
    target.llBrandPhotoLayout = null;
    target.tvBrandRefuseTitle = null;
    target.tvBrandRefuseContent = null;
    target.btBrandSubmit = null;
    target.llBindSupplierInfo = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it holds
    // through the captured target.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
