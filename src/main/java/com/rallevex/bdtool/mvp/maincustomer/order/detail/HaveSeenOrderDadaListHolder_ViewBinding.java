/*
 * Links the three text fields of a list row to the views of its item layout, and clears those
 * references again in unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class HaveSeenOrderDadaListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a later call knows the bindings were already cleared.
   */
  private HaveSeenOrderDadaListHolder holder;

  @UiThread
  public HaveSeenOrderDadaListHolder_ViewBinding(HaveSeenOrderDadaListHolder holder, View view) {
    this.holder = holder;

    // Each lookup fails at once if the id is missing from the row view or the view found is not a
    // TextView.
    holder.tvDadaName = Utils.findRequiredViewAsType(view, R.id.tv_dada_name, "field 'tvDadaName'", TextView.class);
    holder.tvDadaPhone = Utils.findRequiredViewAsType(view, R.id.tv_dada_phone, "field 'tvDadaPhone'", TextView.class);
    holder.tvDadaId = Utils.findRequiredViewAsType(view, R.id.tv_dada_id, "field 'tvDadaId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveSeenOrderDadaListHolder holder = this.holder;
    // A second unbind throws rather than clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvDadaName = null;
    holder.tvDadaPhone = null;
    holder.tvDadaId = null;
  }
}
