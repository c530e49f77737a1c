/*
 * Connects SubordinateVisitRecordDetailHolder's seven text fields to the row views. The
 * constructor looks up each view by id in the row's root view and stores it on the holder, and
 * unbind later clears them all.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SubordinateVisitRecordDetailHolder_ViewBinding implements Unbinder {
  private SubordinateVisitRecordDetailHolder target;

  @UiThread
  public SubordinateVisitRecordDetailHolder_ViewBinding(SubordinateVisitRecordDetailHolder target,
      View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from source or the view found is not a TextView.
    target.visitTimeTv = Utils.findRequiredViewAsType(source, R.id.visitTimeTv, "field 'visitTimeTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.visitTypeTv = Utils.findRequiredViewAsType(source, R.id.visitTypeTv, "field 'visitTypeTv'", TextView.class);
    target.visitBDTv = Utils.findRequiredViewAsType(source, R.id.visitBDTv, "field 'visitBDTv'", TextView.class);
    target.visitPurposeTv = Utils.findRequiredViewAsType(source, R.id.visitPurposeTv, "field 'visitPurposeTv'", TextView.class);
    target.visitAchievementTv = Utils.findRequiredViewAsType(source, R.id.visitAchievementTv, "field 'visitAchievementTv'", TextView.class);
    target.feedbackContentTv = Utils.findRequiredViewAsType(source, R.id.feedbackContentTv, "field 'feedbackContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateVisitRecordDetailHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.visitTimeTv = null;
    target.shopNameTv = null;
    target.visitTypeTv = null;
    target.visitBDTv = null;
    target.visitPurposeTv = null;
    target.visitAchievementTv = null;
    target.feedbackContentTv = null;
  }
}
