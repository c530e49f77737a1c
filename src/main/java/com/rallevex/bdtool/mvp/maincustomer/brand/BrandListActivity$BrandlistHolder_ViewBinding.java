/*
 * Wires the six view fields of BrandListActivity.BrandlistHolder to views inside one row layout,
 * and later releases them. The constructor looks each view up by id under source and casts it to
 * the field's type, and unbind sets the same six fields back to null. Each binding can be unbound
 * only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BrandListActivity$BrandlistHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It becomes null after unbind, and that is how a second unbind is
   * detected.
   */
  private BrandListActivity.BrandlistHolder target;

  @UiThread
  public BrandListActivity$BrandlistHolder_ViewBinding(BrandListActivity.BrandlistHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the error message names the field. So the row layout must contain all six ids.
    target.tvBrandListName = Utils.findRequiredViewAsType(source, R.id.tv_brand_list_name, "field 'tvBrandListName'", TextView.class);
    target.tvBrandListId = Utils.findRequiredViewAsType(source, R.id.tv_brand_list_id, "field 'tvBrandListId'", TextView.class);
    target.tvBrandListAllAccount = Utils.findRequiredViewAsType(source, R.id.tv_brand_list_all_account, "field 'tvBrandListAllAccount'", TextView.class);
    target.llBrandInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_info_layout, "field 'llBrandInfoLayout'", LinearLayout.class);
    target.llBrandListSeeallLayout = Utils.findRequiredViewAsType(source, R.id.ll_brand_list_seeall_layout, "field 'llBrandListSeeallLayout'", LinearLayout.class);
    target.ivBrandListArrow = Utils.findRequiredViewAsType(source, R.id.iv_brand_list_arrow, "field 'ivBrandListArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity.BrandlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails at the check above
    // instead of running on a holder that was already released.
    this.target = null;

    target.tvBrandListName = null;
    target.tvBrandListId = null;
    target.tvBrandListAllAccount = null;
    target.llBrandInfoLayout = null;
    target.llBrandListSeeallLayout = null;
    target.ivBrandListArrow = null;
  }
}
