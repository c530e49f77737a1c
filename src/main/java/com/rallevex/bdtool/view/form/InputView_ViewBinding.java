/*
 * Binds InputView's view fields to children of source found by id, and clears them again. The
 * constructor fills the seven fields through ButterKnife's Utils lookups, which fail when a
 * required view is missing, using the quoted field description in the error. unbind nulls the same
 * fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  @UiThread
  public InputView_ViewBinding(InputView target, View source) {
    this.target = target;

    // findRequiredView returns a plain View; the AsType variants also cast the view to the given
    // class.
    target.inputTopLine = Utils.findRequiredView(source, R.id.input_top_line, "field 'inputTopLine'");
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    target.prefixDescTv = Utils.findRequiredViewAsType(source, R.id.prefixDescTv, "field 'prefixDescTv'", TextView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditText.class);
    target.inputBottomLine = Utils.findRequiredView(source, R.id.input_bottom_line, "field 'inputBottomLine'");
    target.inputContentUnit = Utils.findRequiredViewAsType(source, R.id.input_content_unit, "field 'inputContentUnit'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTopLine = null;
    target.inputTitle = null;
    target.prefixDescTv = null;
    target.inputContent = null;
    target.inputBottomLine = null;
    target.inputContentUnit = null;
    target.errorTv = null;
  }
}
