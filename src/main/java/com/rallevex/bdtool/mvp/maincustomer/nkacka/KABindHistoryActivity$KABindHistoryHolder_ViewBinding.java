/*
 * ButterKnife binding for one row of the bind-history list. The constructor fills the holder's
 * seven view fields from the row view by id. unbind clears them again and may be called only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class KABindHistoryActivity$KABindHistoryHolder_ViewBinding implements Unbinder {
  private KABindHistoryActivity.KABindHistoryHolder holder;

  /**
   * findRequiredViewAsType fails with an error naming the field if an id is missing from the row
   * layout or has another view type.
   */
  @UiThread
  public KABindHistoryActivity$KABindHistoryHolder_ViewBinding(
      KABindHistoryActivity.KABindHistoryHolder holder, View source) {
    this.holder = holder;

    holder.tvKaBrandName = Utils.findRequiredViewAsType(source, R.id.tv_ka_brand_name, "field 'tvKaBrandName'", TextView.class);
    holder.tvKaBrandId = Utils.findRequiredViewAsType(source, R.id.tv_ka_brand_id, "field 'tvKaBrandId'", TextView.class);
    holder.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    holder.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    holder.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    holder.tvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'tvHistoryTime'", TextView.class);
    holder.ivCornerMark = Utils.findRequiredViewAsType(source, R.id.iv_corner_mark, "field 'ivCornerMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KABindHistoryActivity.KABindHistoryHolder holder = this.holder;
    // A second unbind throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is dropped first, so any later unbind takes the error branch above.
    this.holder = null;

    holder.tvKaBrandName = null;
    holder.tvKaBrandId = null;
    holder.tvSupplierName = null;
    holder.tvSupplierId = null;
    holder.tvRefuseReason = null;
    holder.tvHistoryTime = null;
    holder.ivCornerMark = null;
  }
}
