/*
 * ButterKnife binding for AttendanceRecordFilterView. The constructor looks up each annotated view
 * in the source view and assigns it to the target's package-visible fields. It wires the three
 * click handlers through debounced listeners and keeps those views so that unbind can detach them.
 * unbind clears the fields and listeners and may run only once.
 */
package com.rallevex.bdtool.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class AttendanceRecordFilterView_ViewBinding implements Unbinder {
  private AttendanceRecordFilterView target;

  private View contentBgClickView;

  private View clearFilterClickView;

  private View confirmFilterClickView;

  @UiThread
  public AttendanceRecordFilterView_ViewBinding(final AttendanceRecordFilterView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.view_content_bg, "field 'contentBgView' and method 'onClickContentBg'");
    target.contentBgView = view;
    contentBgClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has run
    // the reset it posts after each click, so a fast double tap reaches onClickContentBg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContentBg();
      }
    });
    target.periodFl = Utils.findRequiredViewAsType(source, R.id.fl_period, "field 'periodFl'", FlowLayout.class);
    target.statusFl = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'statusFl'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'clearFilterTv' and method 'onClickClearFilter'");
    // castView checks that the found view is a TextView and fails with the given field name
    // otherwise.
    target.clearFilterTv = Utils.castView(view, R.id.tv_clear_filter, "field 'clearFilterTv'", TextView.class);
    clearFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_filter, "field 'confirmFilterTv' and method 'onClickConfirmFilter'");
    target.confirmFilterTv = Utils.castView(view, R.id.tv_confirm_filter, "field 'confirmFilterTv'", TextView.class);
    confirmFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmFilter();
      }
    });
    target.filterDetailView = Utils.findRequiredViewAsType(source, R.id.view_filter_detail, "field 'filterDetailView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceRecordFilterView target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentBgView = null;
    target.periodFl = null;
    target.statusFl = null;
    target.clearFilterTv = null;
    target.confirmFilterTv = null;
    target.filterDetailView = null;

    // Removing the listeners drops their references to the target view.
    contentBgClickView.setOnClickListener(null);
    contentBgClickView = null;
    clearFilterClickView.setOnClickListener(null);
    clearFilterClickView = null;
    confirmFilterClickView.setOnClickListener(null);
    confirmFilterClickView = null;
  }
}
