/*
 * Binds VisitDetailActivity's seven labels from the inflated view and clears them again on unbind.
 * The toolbar base binding handles its own views on both sides of this class.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class VisitDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VisitDetailActivity target;

  @UiThread
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView; the quoted field name
    // is used in that failure's message.
    target.tvVisitDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_shop, "field 'tvVisitDetailShop'", TextView.class);
    target.tvVisitDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_time, "field 'tvVisitDetailTime'", TextView.class);
    target.tvVisitDetailBd = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_bd, "field 'tvVisitDetailBd'", TextView.class);
    target.tvVisitDetailPerson = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_person, "field 'tvVisitDetailPerson'", TextView.class);
    target.tvVisitDetailAim = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_aim, "field 'tvVisitDetailAim'", TextView.class);
    target.tvVisitDetailResult = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_result, "field 'tvVisitDetailResult'", TextView.class);
    target.tvVisitDetailFeedback = Utils.findRequiredViewAsType(source, R.id.tv_visit_detail_feedback, "field 'tvVisitDetailFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call is caught
    // by the check above.
    this.target = null;

    target.tvVisitDetailShop = null;
    target.tvVisitDetailTime = null;
    target.tvVisitDetailBd = null;
    target.tvVisitDetailPerson = null;
    target.tvVisitDetailAim = null;
    target.tvVisitDetailResult = null;
    target.tvVisitDetailFeedback = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
