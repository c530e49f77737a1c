/*
 * Binds the activity's annotated layout container and submit button after the base toolbar
 * bindings, and clears them before handing unbind to the base class. Only these two fields are
 * bound this way; the card views are found by hand in onCreate.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class BindBrandAndMainAccountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BindBrandAndMainAccountActivity target;

  @UiThread
  public BindBrandAndMainAccountActivity_ViewBinding(BindBrandAndMainAccountActivity target,
      View source) {
    // super runs first so the base toolbar views are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.llBindBrandMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_bind_brand_main_layout, "field 'llBindBrandMainLayout'", LinearLayout.class);
    target.btBindBrandMainSubmit = Utils.findRequiredViewAsType(source, R.id.bt_bind_brand_main_submit, "field 'btBindBrandMainSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    BindBrandAndMainAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBindBrandMainLayout = null;
    target.btBindBrandMainSubmit = null;

    // Base fields are cleared last, after the null check has already marked this binding as
    // released.
    super.unbind();
  }
}
