/*
 * Binds RefuseReasonActivity's list view and routes taps on the cancel and ok views to
 * cancelDialog and okDialog, on top of the toolbar bindings made by the parent binding. unbind
 * clears the list field, detaches both click listeners and then releases the parent bindings; a
 * second call throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RefuseReasonActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RefuseReasonActivity target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public RefuseReasonActivity_ViewBinding(final RefuseReasonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", ListView.class);
    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelDialog'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'okDialog'");
    // Debounced like cancel, so a fast double tap on ok runs okDialog only once.
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okDialog();
      }
    });
  }

  @Override
  public void unbind() {
    RefuseReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
