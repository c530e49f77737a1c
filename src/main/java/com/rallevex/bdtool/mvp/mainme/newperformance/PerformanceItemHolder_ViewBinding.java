/*
 * Connects a PerformanceItemHolder to the views of one inflated row. The constructor looks up each
 * id in the source view and stores the typed view in the matching holder field, which update
 * relies on. unbind clears those fields and drops the holder reference, and can succeed only once.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class PerformanceItemHolder_ViewBinding implements Unbinder {
  private PerformanceItemHolder target;

  @UiThread
  public PerformanceItemHolder_ViewBinding(PerformanceItemHolder target, View source) {
    this.target = target;

    target.tvPerformanceItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_title, "field 'tvPerformanceItemTitle'", TextView.class);
    target.tvPerformanceItemProcess = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_process, "field 'tvPerformanceItemProcess'", TextView.class);
    target.tvPerformanceItemPosition = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_position, "field 'tvPerformanceItemPosition'", TextView.class);
    target.tvPerformanceItemPercent = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_percent, "field 'tvPerformanceItemPercent'", TextView.class);
    target.llPerformanceItemListlayout = Utils.findRequiredViewAsType(source, R.id.ll_performance_item_listlayout, "field 'llPerformanceItemListlayout'", LinearLayout.class);
    target.tvPerformanceItemFormula = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_formula, "field 'tvPerformanceItemFormula'", TextView.class);
    target.tvPerformanceItemScore = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_score, "field 'tvPerformanceItemScore'", TextView.class);
    target.tvPerformanceItemScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_performance_item_score_title, "field 'tvPerformanceItemScoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceItemHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object itself may
    // still be referenced.
    target.tvPerformanceItemTitle = null;
    target.tvPerformanceItemProcess = null;
    target.tvPerformanceItemPosition = null;
    target.tvPerformanceItemPercent = null;
    target.llPerformanceItemListlayout = null;
    target.tvPerformanceItemFormula = null;
    target.tvPerformanceItemScore = null;
    target.tvPerformanceItemScoreTitle = null;
  }
}
