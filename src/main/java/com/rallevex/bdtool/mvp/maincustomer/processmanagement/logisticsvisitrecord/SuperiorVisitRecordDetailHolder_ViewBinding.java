/*
 * Connects SuperiorVisitRecordDetailHolder's four text fields to the row views. The constructor
 * finds each one by id in source and stores it on the holder, and unbind clears them again.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SuperiorVisitRecordDetailHolder_ViewBinding implements Unbinder {
  private SuperiorVisitRecordDetailHolder target;

  @UiThread
  public SuperiorVisitRecordDetailHolder_ViewBinding(SuperiorVisitRecordDetailHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw an
    // IllegalStateException naming the quoted field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.postTv = Utils.findRequiredViewAsType(source, R.id.postTv, "field 'postTv'", TextView.class);
    target.todayVisitCountTv = Utils.findRequiredViewAsType(source, R.id.todayVisitCountTv, "field 'todayVisitCountTv'", TextView.class);
    target.weekVisitTotalCountTv = Utils.findRequiredViewAsType(source, R.id.weekVisitTotalCountTv, "field 'weekVisitTotalCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperiorVisitRecordDetailHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.postTv = null;
    target.todayVisitCountTv = null;
    target.weekVisitTotalCountTv = null;
  }
}
