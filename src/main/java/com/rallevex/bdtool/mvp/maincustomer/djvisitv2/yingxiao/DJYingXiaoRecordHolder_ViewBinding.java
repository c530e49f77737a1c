/*
 * Binds and clears the view fields of a DJYingXiaoRecordHolder. The constructor finds five
 * TextViews and the teaching-entry LinearLayout by id inside the row view and assigns them to the
 * holder. unbind sets all six fields back to null. The holder is kept in target so unbind knows
 * what to clear, and a second unbind throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DJYingXiaoRecordHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; this is the state the repeat check reads.
   */
  private DJYingXiaoRecordHolder target;

  @UiThread
  public DJYingXiaoRecordHolder_ViewBinding(DJYingXiaoRecordHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, and the
    // quoted text names the field in that error.
    target.tvYingxiaoVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_yingxiao_visit_time, "field 'tvYingxiaoVisitTime'", TextView.class);
    target.tvYingxiaoVisitShopName = Utils.findRequiredViewAsType(source, R.id.tv_yingxiao_visit_shop_name, "field 'tvYingxiaoVisitShopName'", TextView.class);
    target.tvYingxiaoVisitShopId = Utils.findRequiredViewAsType(source, R.id.tv_yingxiao_visit_shop_id, "field 'tvYingxiaoVisitShopId'", TextView.class);
    target.tvYingxiaoVisitWuliaoFeedback = Utils.findRequiredViewAsType(source, R.id.tv_yingxiao_visit_wuliao_feedback, "field 'tvYingxiaoVisitWuliaoFeedback'", TextView.class);
    target.tvYingxiaoVisitXundian = Utils.findRequiredViewAsType(source, R.id.tv_yingxiao_visit_xundian, "field 'tvYingxiaoVisitXundian'", TextView.class);
    // Only the container is bound here. Child rows are inflated in update and are not tracked by
    // this binding.
    target.llYingxiaoVisitTeachChildLayout = Utils.findRequiredViewAsType(source, R.id.ll_yingxiao_visit_teach_child_layout, "field 'llYingxiaoVisitTeachChildLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJYingXiaoRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.tvYingxiaoVisitTime = null;
    target.tvYingxiaoVisitShopName = null;
    target.tvYingxiaoVisitShopId = null;
    target.tvYingxiaoVisitWuliaoFeedback = null;
    target.tvYingxiaoVisitXundian = null;
    target.llYingxiaoVisitTeachChildLayout = null;
  }
}
