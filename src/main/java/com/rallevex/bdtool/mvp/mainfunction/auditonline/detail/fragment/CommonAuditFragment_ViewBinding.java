/*
 * Binds the audit card's views and listeners onto a CommonAuditFragment and later releases them.
 * The constructor looks up each required view in the inflated layout, assigns it to the fragment's
 * field and wires the toggle, reject and pass handlers. unbind must then be called once to null
 * those fields and detach the listeners.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class CommonAuditFragment_ViewBinding implements Unbinder {
  private CommonAuditFragment target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View rejectClickView;

  private View toggleClickView;

  private View passCheckView;

  @UiThread
  public CommonAuditFragment_ViewBinding(final CommonAuditFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing or of the wrong type; the
    // description string names the field in that error.
    target.auditNameTV = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'auditNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_audit_toggle, "field 'auditToggleTV' and method 'onAuditToggleClick'");
    target.auditToggleTV = Utils.castView(view, R.id.tv_audit_toggle, "field 'auditToggleTV'", TextView.class);
    toggleClickView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuditToggleClick();
      }
    });
    target.rejectView = Utils.findRequiredView(source, R.id.view_reject_line, "field 'rejectView'");
    view = Utils.findRequiredView(source, R.id.rb_reject, "field 'rejectRB' and method 'onClickReject'");
    target.rejectRB = Utils.castView(view, R.id.rb_reject, "field 'rejectRB'", RadioButton.class);
    rejectClickView = view;
    // Reject is wired as a click, so programmatic changes to its checked state do not call
    // onClickReject.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReject();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pass, "field 'passRB' and method 'onCheckPass'");
    target.passRB = Utils.castView(view, R.id.rb_pass, "field 'passRB'", RadioButton.class);
    passCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckPass(buttonView, isChecked);
      }
    });
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLL'", LinearLayout.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLL'", LinearLayout.class);
    target.rejectLL = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'rejectLL'", LinearLayout.class);
    target.rejectTV = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'rejectTV'", TextView.class);
    target.resultRG = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'resultRG'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAuditFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.auditNameTV = null;
    target.auditToggleTV = null;
    target.rejectView = null;
    target.rejectRB = null;
    target.passRB = null;
    target.contentLL = null;
    target.containerLL = null;
    target.rejectLL = null;
    target.rejectTV = null;
    target.resultRG = null;

    // Listeners are removed so the views no longer hold the fragment through them.
    toggleClickView.setOnClickListener(null);
    toggleClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    ((CompoundButton) passCheckView).setOnCheckedChangeListener(null);
    passCheckView = null;
  }
}
