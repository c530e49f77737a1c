/*
 * Binding class for RefuseReasonDialog.RejectHolder: the constructor looks up the rb_name view in
 * the row and casts it to RadioButton, so a row layout that lacks that id or holds another view
 * type there fails when the row is bound.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RefuseReasonDialog$RejectHolder_ViewBinding implements Unbinder {
  private RefuseReasonDialog.RejectHolder target;

  @UiThread
  public RefuseReasonDialog$RejectHolder_ViewBinding(RefuseReasonDialog.RejectHolder target,
      View source) {
    RadioButton view;
    view = Utils.castView(Utils.findRequiredView(source, R.id.rb_name, "field 'nameRB' and method 'onCheck'"),
        R.id.rb_name, "field 'nameRB'", RadioButton.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
