/*
 * Binds the KA brand modify screen's views into KAModifyActivity's fields and routes submit button
 * clicks to onSubmitClick through a debounced listener. Each lookup is a required one that throws
 * when the id is missing or the view has another type, so the layout must contain every id listed.
 * Only the submit button gets a listener here; the activity attaches its other click handlers
 * itself when it binds supplier data. unbind clears the fields and the listener and may run only
 * once.
 */
package com.rallevex.bdtool.mvp.maincustomer.ka;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class KAModifyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings were already
   * released.
   */
  private KAModifyActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View submitView;

  @UiThread
  public KAModifyActivity_ViewBinding(final KAModifyActivity target, View source) {
    // The toolbar base binding binds its own views first.
    super(target, source);

    this.target = target;

    target.brandSupplierName = Utils.findRequiredViewAsType(source, R.id.brand_supplier_name, "field 'brandSupplierName'", TextView.class);
    target.ivBrandCallIcon = Utils.findRequiredViewAsType(source, R.id.iv_brand_call_icon, "field 'ivBrandCallIcon'", ImageView.class);
    target.brandSupplierId = Utils.findRequiredViewAsType(source, R.id.brand_supplier_id, "field 'brandSupplierId'", TextView.class);
    target.brandSupplierDistance = Utils.findRequiredViewAsType(source, R.id.brand_supplier_distance, "field 'brandSupplierDistance'", TextView.class);
    target.tvBrandTag = Utils.findRequiredViewAsType(source, R.id.tv_brand_tag, "field 'tvBrandTag'", TextView.class);
    target.tvBrandModifyTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_modify_tv, "field 'tvBrandModifyTv'", TextView.class);
    target.tvBrandDoorSee = Utils.findRequiredViewAsType(source, R.id.tv_brand_door_see, "field 'tvBrandDoorSee'", TextView.class);
    target.tvBrandLicenseSee = Utils.findRequiredViewAsType(source, R.id.tv_brand_license_see, "field 'tvBrandLicenseSee'", TextView.class);
    target.tvBrandAuthSee = Utils.findRequiredViewAsType(source, R.id.tv_brand_auth_see, "field 'tvBrandAuthSee'", TextView.class);
    target.llBrandPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_photo_layout, "field 'llBrandPhotoLayout'", LinearLayout.class);
    View view;
    // A single lookup feeds both the btBrandSubmit field and the click handler.
    view= Utils.findRequiredView(source, R.id.bt_brand_submit, "field 'btBrandSubmit' and method 'onSubmitClick'");
    target.btBrandSubmit = Utils.castView(view, R.id.bt_brand_submit, "field 'btBrandSubmit'", Button.class);
    submitView = view;
    // Debouncing drops rapid repeat taps, so a double tap on submit issues one onSubmitClick and
    // therefore one upload or post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    target.tvBrandRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_refuse_title, "field 'tvBrandRefuseTitle'", TextView.class);
    target.tvBrandRefuseContent = Utils.findRequiredViewAsType(source, R.id.tv_brand_refuse_content, "field 'tvBrandRefuseContent'", TextView.class);
  }

  @Override
  public void unbind() {
    KAModifyActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandSupplierName = null;
    target.ivBrandCallIcon = null;
    target.brandSupplierId = null;
    target.brandSupplierDistance = null;
    target.tvBrandTag = null;
    target.tvBrandModifyTv = null;
    target.tvBrandDoorSee = null;
    target.tvBrandLicenseSee = null;
    target.tvBrandAuthSee = null;
    target.llBrandPhotoLayout = null;
    target.btBrandSubmit = null;
    target.tvBrandRefuseTitle = null;
    target.tvBrandRefuseContent = null;

    // Detaching the listener stops the button from keeping the anonymous listener, which holds the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
