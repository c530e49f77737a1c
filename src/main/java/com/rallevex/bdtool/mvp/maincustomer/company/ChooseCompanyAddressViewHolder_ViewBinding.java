/*
 * Attaches ChooseCompanyAddressViewHolder's four text views from an inflated row by id, and sets
 * them back to null on unbind. The holder reference also guards against a second unbind: unbind
 * clears it first, so a repeat call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseCompanyAddressViewHolder_ViewBinding implements Unbinder {
  private ChooseCompanyAddressViewHolder holder;

  @UiThread
  public ChooseCompanyAddressViewHolder_ViewBinding(ChooseCompanyAddressViewHolder holder,
      View source) {
    this.holder = holder;

    // All four views are required, so a missing id or a view of the wrong type fails here, when
    // the row is bound.
    holder.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    holder.tvCurrentAddrFlag = Utils.findRequiredViewAsType(source, R.id.tv_current_addr_flag, "field 'tvCurrentAddrFlag'", TextView.class);
    holder.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    holder.tvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'tvAddressDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyAddressViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Only the holder's fields are cleared; the row's views are left as they are.
    target.tvCompanyName = null;
    target.tvCurrentAddrFlag = null;
    target.tvCompanyAddress = null;
    target.tvAddressDistance = null;
  }
}
