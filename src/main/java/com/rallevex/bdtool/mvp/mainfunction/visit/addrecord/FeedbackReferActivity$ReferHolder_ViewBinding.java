/*
 * Connects a ReferHolder's two TextView fields to the views inside an inflated refer row, and
 * releases them again on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class FeedbackReferActivity$ReferHolder_ViewBinding implements Unbinder {
  private FeedbackReferActivity.ReferHolder target;

  @UiThread
  public FeedbackReferActivity$ReferHolder_ViewBinding(FeedbackReferActivity.ReferHolder target,
      View source) {
    this.target = target;

    // Each lookup by id throws if the row layout lacks that view, so the layout ids and these
    // lookups must stay in step.
    target.tvReferTitle = Utils.findRequiredViewAsType(source, R.id.tv_refer_title, "field 'tvReferTitle'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tv_refer_info, "field 'tvReferInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackReferActivity.ReferHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferTitle = null;
    target.tvReferInfo = null;
  }
}
