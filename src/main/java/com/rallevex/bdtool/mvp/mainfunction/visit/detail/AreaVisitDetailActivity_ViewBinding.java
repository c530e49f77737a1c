/*
 * Binds the eight detail text views of AreaVisitDetailActivity on top of the base toolbar
 * bindings, and in unbind sets them to null before calling the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AreaVisitDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AreaVisitDetailActivity target;

  @UiThread
  public AreaVisitDetailActivity_ViewBinding(AreaVisitDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id, or a view there that is not a TextView, throws
    // during binding.
    target.areaVisitDetailName = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_name, "field 'areaVisitDetailName'", TextView.class);
    target.areaVisitDetailId = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_id, "field 'areaVisitDetailId'", TextView.class);
    target.areaVisitDetailAddr = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_addr, "field 'areaVisitDetailAddr'", TextView.class);
    target.areaVisitDetailBdaddr = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_bdaddr, "field 'areaVisitDetailBdaddr'", TextView.class);
    target.areaVisitDetailMethod = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_method, "field 'areaVisitDetailMethod'", TextView.class);
    target.areaVisitDetailQuestion = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_question, "field 'areaVisitDetailQuestion'", TextView.class);
    target.areaVisitDetailSolution = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_solution, "field 'areaVisitDetailSolution'", TextView.class);
    target.areaVisitDetailDes = Utils.findRequiredViewAsType(source, R.id.area_visit_detail_des, "field 'areaVisitDetailDes'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaVisitDetailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaVisitDetailName = null;
    target.areaVisitDetailId = null;
    target.areaVisitDetailAddr = null;
    target.areaVisitDetailBdaddr = null;
    target.areaVisitDetailMethod = null;
    target.areaVisitDetailQuestion = null;
    target.areaVisitDetailSolution = null;
    target.areaVisitDetailDes = null;

    // This class clears its own fields first, then the base clears the toolbar bindings.
    super.unbind();
  }
}
