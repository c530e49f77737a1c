/*
 * Connects CommonEditActivity's annotated fields to views found by id in the inflated layout, and
 * routes taps on the submit button to onViewClicked. The constructor fills the fields and keeps
 * the button so that unbind can detach its listener. unbind clears every reference and can run
 * only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputCountView;

public class CommonEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CommonEditActivity target;

  private View submitView;

  @UiThread
  public CommonEditActivity_ViewBinding(final CommonEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks this id.
    target.icvCommonInput = Utils.findRequiredViewAsType(source, R.id.icv_common_input, "field 'icvCommonInput'", InputCountView.class);
    view = Utils.findRequiredView(source, R.id.bt_common_submit, "field 'btCommonSubmit' and method 'onViewClicked'");
    target.btCommonSubmit = Utils.castView(view, R.id.bt_common_submit, "field 'btCommonSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
    // yields a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icvCommonInput = null;
    target.btCommonSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
