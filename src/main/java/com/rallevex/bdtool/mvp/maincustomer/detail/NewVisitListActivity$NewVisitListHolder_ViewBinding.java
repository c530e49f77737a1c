/*
 * Connects the view fields of a NewVisitListActivity.NewVisitListHolder to the views of one item
 * layout, and later disconnects them. The constructor looks up ten views by id in the given source
 * view and assigns them to the holder. unbind clears them and may be called only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewVisitListActivity$NewVisitListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Once unbind runs it is null, which marks the bindings as
   * cleared.
   */
  private NewVisitListActivity.NewVisitListHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. If a view is
   * absent or of another class, Butterknife throws, naming the field with the quoted text.
   */
  @UiThread
  public NewVisitListActivity$NewVisitListHolder_ViewBinding(NewVisitListActivity.NewVisitListHolder target,
          View source) {
    this.target = target;

    target.tvFeedbackYear = Utils.findRequiredViewAsType(source, R.id.tv_feedback_year, "field 'tvFeedbackYear'", TextView.class);
    target.tvVisitTimeHm = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_hm, "field 'tvVisitTimeHm'", TextView.class);
    target.tvVisitTimeMd = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_md, "field 'tvVisitTimeMd'", TextView.class);
    target.tvVisitType = Utils.findRequiredViewAsType(source, R.id.tv_visit_type, "field 'tvVisitType'", TextView.class);
    target.tvVisitPerson = Utils.findRequiredViewAsType(source, R.id.tv_visit_person, "field 'tvVisitPerson'", TextView.class);
    target.tvVisitFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_visit_feedback, "field 'tvVisitFeedBack'", TextView.class);
    target.ivVisitArrow = Utils.findRequiredViewAsType(source, R.id.iv_visit_arrow, "field 'ivVisitArrow'", ImageView.class);
    target.tvVisitSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_visit_supplier_name, "field 'tvVisitSupplierName'", TextView.class);
    target.tvVisitSupplierStatus = Utils.findRequiredViewAsType(source, R.id.tv_visit_supplier_status, "field 'tvVisitSupplierStatus'", TextView.class);
    target.llVisitSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_visit_supplier_layout, "field 'llVisitSupplierLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVisitListActivity.NewVisitListHolder target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.tvFeedbackYear = null;
    target.tvVisitTimeHm = null;
    target.tvVisitTimeMd = null;
    target.tvVisitType = null;
    target.tvVisitPerson = null;
    target.tvVisitFeedBack = null;
    target.ivVisitArrow = null;
    target.tvVisitSupplierName = null;
    target.tvVisitSupplierStatus = null;
    target.llVisitSupplierLayout = null;
  }
}
