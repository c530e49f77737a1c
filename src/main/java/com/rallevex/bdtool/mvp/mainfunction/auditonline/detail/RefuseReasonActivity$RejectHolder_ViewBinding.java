/*
 * Binds the radio button and reason text field of one RejectHolder list row and forwards their
 * events to the holder: a check change goes to onCheck and every text change goes to
 * onTextChanged. The watcher is kept in a field because removing a TextWatcher needs the same
 * instance that was added. unbind clears the holder's two view fields and detaches both listeners,
 * and may be called only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RefuseReasonActivity$RejectHolder_ViewBinding implements Unbinder {
  private RefuseReasonActivity.RejectHolder target;

  private View viewNameRB;

  private View viewReasonET;

  private TextWatcher textWatcher;

  @UiThread
  public RefuseReasonActivity$RejectHolder_ViewBinding(final RefuseReasonActivity.RejectHolder target, View source) {
    this.target = target;

    View view;
    // One id backs both a field and a callback, so the view is looked up once and then cast to
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_name, "field 'nameRB' and method 'onCheck'");
    target.nameRB = Utils.castView(view, R.id.rb_name, "field 'nameRB'", RadioButton.class);
    viewNameRB = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheck(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'reasonET' and method 'onTextChanged'");
    target.reasonET = Utils.castView(view, R.id.et_reason, "field 'reasonET'", EditText.class);
    viewReasonET = view;
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseReasonActivity.RejectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameRB = null;
    target.reasonET = null;

    ((CompoundButton) viewNameRB).setOnCheckedChangeListener(null);
    viewNameRB = null;
    ((TextView) viewReasonET).removeTextChangedListener(textWatcher);
    textWatcher = null;
    viewReasonET = null;
  }
}
