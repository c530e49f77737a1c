/*
 * Binds the five row views of TippingRankHolder by id and clears them again, in the Butter Knife
 * pattern. The constructor assigns each holder field from the row's view tree, and unbind nulls
 * the same five fields once. This class has no base binding, so nothing else runs before or after
 * the lookups.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class TippingRankHolder_ViewBinding implements Unbinder {
  /**
   * This is kept only so unbind knows which holder to clear; it becomes null after the first
   * unbind.
   */
  private TippingRankHolder holder;

  @UiThread
  public TippingRankHolder_ViewBinding(TippingRankHolder holder, View source) {
    this.holder = holder;

    holder.itemTippingRankNumber = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_number, "field 'itemTippingRankNumber'", TextView.class);
    holder.itemTippingRankAvatar = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_avatar, "field 'itemTippingRankAvatar'", RoundImageView.class);
    holder.itemTippingRankName = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_name, "field 'itemTippingRankName'", TextView.class);
    holder.itemTippingRankRight = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_right, "field 'itemTippingRankRight'", TextView.class);
    holder.itemTippingRankBack = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_back, "field 'itemTippingRankBack'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TippingRankHolder holder = this.holder;
    // A repeated unbind throws here. Nulling this.holder first guarantees that every call after
    // the first one fails this check.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemTippingRankNumber = null;
    holder.itemTippingRankAvatar = null;
    holder.itemTippingRankName = null;
    holder.itemTippingRankRight = null;
    holder.itemTippingRankBack = null;
  }
}
