/*
 * Binds and clears the view fields of a DJQuDaoHolder. The constructor finds each of the six
 * TextViews by id inside the row view and assigns it to the holder. unbind sets those fields back
 * to null. The holder is kept in target so that unbind knows what to clear, and one constructor
 * call pairs with at most one successful unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DJQuDaoHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private DJQuDaoHolder target;

  @UiThread
  public DJQuDaoHolder_ViewBinding(DJQuDaoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvQudaoVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_time, "field 'tvQudaoVisitTime'", TextView.class);
    target.tvQudaoVisitShopName = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_shop_name, "field 'tvQudaoVisitShopName'", TextView.class);
    target.tvQudaoVisitShopId = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_shop_id, "field 'tvQudaoVisitShopId'", TextView.class);
    target.tvQudaoVisitIsTeacher = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_is_teacher, "field 'tvQudaoVisitIsTeacher'", TextView.class);
    target.tvQudaoVisitWuliaoFeedback = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_wuliao_feedback, "field 'tvQudaoVisitWuliaoFeedback'", TextView.class);
    target.tvQudaoVisitXundianFeedback = Utils.findRequiredViewAsType(source, R.id.tv_qudao_visit_xundian_feedback, "field 'tvQudaoVisitXundianFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJQuDaoHolder target = this.target;
    // A repeated unbind fails loudly instead of nulling the fields of a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQudaoVisitTime = null;
    target.tvQudaoVisitShopName = null;
    target.tvQudaoVisitShopId = null;
    target.tvQudaoVisitIsTeacher = null;
    target.tvQudaoVisitWuliaoFeedback = null;
    target.tvQudaoVisitXundianFeedback = null;
  }
}
