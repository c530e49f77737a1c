/*
 * Binds the five TextViews of a performance list row to a holder's fields and clears them again.
 * The constructor looks each view up by id in the row view. unbind drops the target and nulls
 * every field, so each instance binds and unbinds once.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewPerformanceActivity$NewPerformanceHolder_ViewBinding implements Unbinder {
  private NewPerformanceActivity.NewPerformanceHolder target;

  @UiThread
  public NewPerformanceActivity$NewPerformanceHolder_ViewBinding(
      NewPerformanceActivity.NewPerformanceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row view or the view is not a
    // TextView, and it names the field in the message.
    target.newPerformanceZhibiao = Utils.findRequiredViewAsType(source, R.id.new_performance_zhibiao, "field 'newPerformanceZhibiao'", TextView.class);
    target.newPerformanceShijizhi = Utils.findRequiredViewAsType(source, R.id.new_performance_shijizhi, "field 'newPerformanceShijizhi'", TextView.class);
    target.newPerformanceMubiaozhi = Utils.findRequiredViewAsType(source, R.id.new_performance_mubiaozhi, "field 'newPerformanceMubiaozhi'", TextView.class);
    target.tvLastdayOrderQuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_lastday_order_quanzhong, "field 'tvLastdayOrderQuanzhong'", TextView.class);
    target.tvLastdayOrderDachenglv = Utils.findRequiredViewAsType(source, R.id.tv_lastday_order_dachenglv, "field 'tvLastdayOrderDachenglv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPerformanceActivity.NewPerformanceHolder target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPerformanceZhibiao = null;
    target.newPerformanceShijizhi = null;
    target.newPerformanceMubiaozhi = null;
    target.tvLastdayOrderQuanzhong = null;
    target.tvLastdayOrderDachenglv = null;
  }
}
