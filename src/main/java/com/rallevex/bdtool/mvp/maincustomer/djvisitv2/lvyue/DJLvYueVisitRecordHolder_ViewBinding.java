/*
 * Fills the seven view fields of DJLvYueVisitRecordHolder from the row's root view and later
 * clears them. The constructor must run before the holder's update touches any view, and unbind
 * may run only once per binding.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DJLvYueVisitRecordHolder_ViewBinding implements Unbinder {
  private DJLvYueVisitRecordHolder target;

  @UiThread
  public DJLvYueVisitRecordHolder_ViewBinding(DJLvYueVisitRecordHolder target, View source) {
    this.target = target;

    target.tvLvyueVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_time, "field 'tvLvyueVisitTime'", TextView.class);
    target.tvLvyueVisitShopName = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_shop_name, "field 'tvLvyueVisitShopName'", TextView.class);
    target.tvLvyueVisitShopId = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_shop_id, "field 'tvLvyueVisitShopId'", TextView.class);
    target.tvLvyueVisitXitong = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_xitong, "field 'tvLvyueVisitXitong'", TextView.class);
    target.tvLvyueVisitLiucheng = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_liucheng, "field 'tvLvyueVisitLiucheng'", TextView.class);
    target.tvLvyueVisitGuize = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_guize, "field 'tvLvyueVisitGuize'", TextView.class);
    target.tvLvyueVisitChildLayout = Utils.findRequiredViewAsType(source, R.id.tv_lvyue_visit_child_layout, "field 'tvLvyueVisitChildLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJLvYueVisitRecordHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    // Nulling every field releases the views; calling update after this would fail on the first
    // setText.
    target.tvLvyueVisitTime = null;
    target.tvLvyueVisitShopName = null;
    target.tvLvyueVisitShopId = null;
    target.tvLvyueVisitXitong = null;
    target.tvLvyueVisitLiucheng = null;
    target.tvLvyueVisitGuize = null;
    target.tvLvyueVisitChildLayout = null;
  }
}
