/*
 * Binds and releases the activity's tab strip and pager views, on top of the base toolbar activity
 * binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TimeAdjustmentApproveActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TimeAdjustmentApproveActivity activity;

  @UiThread
  public TimeAdjustmentApproveActivity_ViewBinding(TimeAdjustmentApproveActivity activity,
      View source) {
    // The base binding runs first, so base-class fields are bound before the two fields below.
    super(activity, source);
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    activity.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    activity.viewPagerFixed = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerFixed'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    TimeAdjustmentApproveActivity activity = this.activity;
    // A second unbind call fails here, because the first one already cleared the activity
    // reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.slidingTabLayout = null;
    activity.viewPagerFixed = null;

    super.unbind();
  }
}
