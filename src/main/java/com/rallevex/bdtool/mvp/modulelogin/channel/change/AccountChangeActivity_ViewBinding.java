/*
 * Binds the submit button and the two input views of AccountChangeActivity on top of the toolbar
 * bindings of its base class, and releases them in unbind.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputView;

public class AccountChangeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AccountChangeActivity target;

  @UiThread
  public AccountChangeActivity_ViewBinding(AccountChangeActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before this screen's own fields.
    super(target, source);
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.inputInvalidate = Utils.findRequiredViewAsType(source, R.id.inputInvalidate, "field 'inputInvalidate'", InputView.class);
    target.ivConfig = Utils.findRequiredViewAsType(source, R.id.ivConfig, "field 'ivConfig'", InputView.class);
  }

  @Override
  public void unbind() {
    AccountChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.inputInvalidate = null;
    target.ivConfig = null;

    // This screen's own fields are cleared before the base class releases its views; a second
    // unbind throws before it gets here.
    super.unbind();
  }
}
