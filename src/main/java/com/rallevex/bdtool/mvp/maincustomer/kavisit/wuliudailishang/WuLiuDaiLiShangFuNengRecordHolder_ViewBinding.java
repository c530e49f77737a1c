/*
 * Binds the record row's four text views by id with ButterKnife, and each lookup fails if its view
 * is missing. unbind nulls all four fields and can run only once: a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class WuLiuDaiLiShangFuNengRecordHolder_ViewBinding implements Unbinder {
  private WuLiuDaiLiShangFuNengRecordHolder target;

  @UiThread
  public WuLiuDaiLiShangFuNengRecordHolder_ViewBinding(WuLiuDaiLiShangFuNengRecordHolder target,
      View source) {
    this.target = target;

    target.tvDailishangVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_dailishang_visit_time, "field 'tvDailishangVisitTime'", TextView.class);
    target.tvDailishangVisitShopName = Utils.findRequiredViewAsType(source, R.id.tv_dailishang_visit_shop_name, "field 'tvDailishangVisitShopName'", TextView.class);
    target.tvDailishangFunengType = Utils.findRequiredViewAsType(source, R.id.tv_dailishang_funeng_type, "field 'tvDailishangFunengType'", TextView.class);
    target.tvDailishangFeedback = Utils.findRequiredViewAsType(source, R.id.tv_dailishang_feedback, "field 'tvDailishangFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call hits the throw.
    WuLiuDaiLiShangFuNengRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDailishangVisitTime = null;
    target.tvDailishangVisitShopName = null;
    target.tvDailishangFunengType = null;
    target.tvDailishangFeedback = null;
  }
}
