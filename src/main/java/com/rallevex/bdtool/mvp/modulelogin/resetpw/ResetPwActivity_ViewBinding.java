/*
 * Connects ResetPwActivity's annotated fields and handlers to the views under source. Each
 * required view is looked up by id, cast to the field's type (a missing or mistyped view throws),
 * stored into the activity, and given a listener that forwards to the activity's method. Each
 * password field gets its own TextWatcher calling the same onTextChanged. The four clickable views
 * use DebouncingOnClickListener. Views and watchers are kept in fields so unbind can detach
 * exactly what was added, and unbind may run only once.
 */
package com.rallevex.bdtool.mvp.modulelogin.resetpw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ResetPwActivity_ViewBinding implements Unbinder {
  private ResetPwActivity target;

  /**
   * These are kept apart from target's fields so unbind can still remove listeners after it has
   * nulled those fields.
   */
  private View newPwView;
  private TextWatcher newPwWatcher;
  private View confirmedPwView;
  private TextWatcher confirmedPwWatcher;
  private View newPwSwitchView;
  private View confirmedPwSwitchView;
  private View okView;
  private View backView;

  @UiThread
  public ResetPwActivity_ViewBinding(ResetPwActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_pw, "field 'mNewPwEt' and method 'onTextChanged'");
    target.mNewPwEt = Utils.castView(view, R.id.et_pw, "field 'mNewPwEt'", EditText.class);
    newPwView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    newPwWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwWatcher);
    // A second watcher instance is created so each field's listener can be removed from its own
    // view.
    view = Utils.findRequiredView(source, R.id.et_confirmed_pw, "field 'mConfirmedPwEt' and method 'onTextChanged'");
    target.mConfirmedPwEt = Utils.castView(view, R.id.et_confirmed_pw, "field 'mConfirmedPwEt'", EditText.class);
    confirmedPwView = view;
    confirmedPwWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmedPwWatcher);
    view = Utils.findRequiredView(source, R.id.iv_new_pw_switch, "field 'mNewPwSwitchIv' and method 'onClickNewPwSwitch'");
    target.mNewPwSwitchIv = Utils.castView(view, R.id.iv_new_pw_switch, "field 'mNewPwSwitchIv'", ImageView.class);
    newPwSwitchView = view;
    // Debouncing ignores further clicks until a re-enable posted to the main thread has run, so a
    // quick double tap on OK does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewPwSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirmed_pw_switch, "field 'mConfirmedPwSwitchIv' and method 'onClickConfirmedPwSwitch'");
    target.mConfirmedPwSwitchIv = Utils.castView(view, R.id.iv_confirmed_pw_switch, "field 'mConfirmedPwSwitchIv'", ImageView.class);
    confirmedPwSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmedPwSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkTv' and method 'onClickOk'");
    target.mOkTv = Utils.castView(view, R.id.tv_ok, "field 'mOkTv'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    // The back view has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNewPwEt = null;
    target.mConfirmedPwEt = null;
    target.mNewPwSwitchIv = null;
    target.mConfirmedPwSwitchIv = null;
    target.mOkTv = null;

    ((TextView) newPwView).removeTextChangedListener(newPwWatcher);
    newPwWatcher = null;
    newPwView = null;
    ((TextView) confirmedPwView).removeTextChangedListener(confirmedPwWatcher);
    confirmedPwWatcher = null;
    confirmedPwView = null;
    // Clearing the click listener drops the anonymous listener that still refers to the activity.
    newPwSwitchView.setOnClickListener(null);
    newPwSwitchView = null;
    confirmedPwSwitchView.setOnClickListener(null);
    confirmedPwSwitchView = null;
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
