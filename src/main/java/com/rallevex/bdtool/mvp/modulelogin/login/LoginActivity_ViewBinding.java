/*
 * Connects LoginActivity's annotated fields and handler methods to the inflated views, and removes
 * those links again on unbind. The constructor finds each view by id, casts it into the matching
 * activity field, and attaches a listener that forwards to the activity. Buttons get debounced
 * click listeners, the four input fields each get a TextWatcher, and the container gets a touch
 * listener. Each hooked view and watcher is also kept in a private field, so unbind can detach
 * exactly those listeners and then clear the activity's fields and its own.
 */
package com.rallevex.bdtool.mvp.modulelogin.login;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rallevex.bdtool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null after unbind, which is how a second
   * unbind call is detected.
   */
  private LoginActivity target;

  private View viewLoginByWxwork;

  /**
   * Each watcher is kept next to its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher viewUserNameTextWatcher;

  private View viewUserName;

  private TextWatcher viewPwTextWatcher;

  private View viewPw;

  private TextWatcher viewUserPhoneTextWatcher;

  private View viewUserPhone;

  private TextWatcher viewCaptchaTextWatcher;

  private View viewCaptcha;

  private View viewRequestCaptcha;

  private View viewLogin;

  private View viewClearPw;

  private View viewClearPhone;

  private View viewClearCaptcha;

  private View viewShowHidePw;

  private View viewForgetPw;

  private View viewContainer;

  /**
   * Every lookup goes through the required-view helpers, which throw an exception naming the field
   * if the id is missing from source. All listed views must therefore exist in the layout. The
   * lint suppression covers the touch listener, which never calls performClick. The debounced
   * listeners suppress rapid repeat clicks.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These fields have no handler, so each is looked up and cast in one step with no listener and
    // nothing stored for unbind.
    target.flLoginLayout = Utils.findRequiredViewAsType(source, R.id.fl_login_layout, "field 'flLoginLayout'", FrameLayout.class);
    // A view that also carries a handler is looked up once, cast into the activity field, and kept
    // in a binding field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.login_by_wxwork, "field 'loginByWxwork' and method 'loginByWxwork'");
    target.loginByWxwork = Utils.castView(view, R.id.login_by_wxwork, "field 'loginByWxwork'", LinearLayout.class);
    viewLoginByWxwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByWxwork(v);
      }
    });
    target.loginLayoutEmail = Utils.findRequiredViewAsType(source, R.id.login_layout_email, "field 'loginLayoutEmail'", LinearLayout.class);
    target.loginLayoutPhone = Utils.findRequiredViewAsType(source, R.id.login_layout_phone, "field 'loginLayoutPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'mUserNameEt' and method 'onTextChanged'");
    target.mUserNameEt = Utils.castView(view, R.id.et_user_name, "field 'mUserNameEt'", EditText.class);
    viewUserName = view;
    // Only onTextChanged forwards; beforeTextChanged and afterTextChanged are empty, so the
    // activity hears about each edit once. The password, phone and captcha fields below follow the
    // same pattern and call the same activity method.
    viewUserNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pw, "field 'mPwEt' and method 'onTextChanged'");
    target.mPwEt = Utils.castView(view, R.id.et_pw, "field 'mPwEt'", EditText.class);
    viewPw = view;
    viewPwTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPwTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone' and method 'onTextChanged'");
    target.etUserPhone = Utils.castView(view, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    viewUserPhone = view;
    viewUserPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'mCaptchaEt' and method 'onTextChanged'");
    target.mCaptchaEt = Utils.castView(view, R.id.et_captcha, "field 'mCaptchaEt'", EditText.class);
    viewCaptcha = view;
    viewCaptchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCaptchaTextWatcher);
    // The captcha and login buttons each go to their own activity method. The three clear icons
    // and the show/hide icon further down all go to onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_request_captcha, "field 'mRequestCaptcha' and method 'onClickRequestCaptcha'");
    target.mRequestCaptcha = Utils.castView(view, R.id.tv_request_captcha, "field 'mRequestCaptcha'", TextView.class);
    viewRequestCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestCaptcha(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginTv' and method 'onClickLogin'");
    target.mLoginTv = Utils.castView(view, R.id.tv_login, "field 'mLoginTv'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.loginTabs = Utils.findRequiredViewAsType(source, R.id.login_tabs, "field 'loginTabs'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_pw, "field 'clearPw' and method 'onViewClicked'");
    target.clearPw = Utils.castView(view, R.id.clear_pw, "field 'clearPw'", ImageView.class);
    viewClearPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_phone, "field 'clearPhone' and method 'onViewClicked'");
    target.clearPhone = Utils.castView(view, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    viewClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_captcha, "field 'clearCaptcha' and method 'onViewClicked'");
    target.clearCaptcha = Utils.castView(view, R.id.clear_captcha, "field 'clearCaptcha'", ImageView.class);
    viewClearCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide_pw, "field 'showHidePw' and method 'onViewClicked'");
    target.showHidePw = Utils.castView(view, R.id.show_hide_pw, "field 'showHidePw'", ImageView.class);
    viewShowHidePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "field 'tvForgetPw' and method 'onClickForgetPw'");
    target.tvForgetPw = Utils.castView(view, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    viewForgetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPw(v);
      }
    });
    // The touch listener returns the activity's result directly, so the activity decides whether
    // the event is consumed. Touches are not debounced.
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onTouch'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    viewContainer = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a later call hits the guard even if one of the
    // steps below throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views once the binding is
    // released.
    target.flLoginLayout = null;
    target.loginByWxwork = null;
    target.loginLayoutEmail = null;
    target.loginLayoutPhone = null;
    target.mUserNameEt = null;
    target.mPwEt = null;
    target.etUserPhone = null;
    target.mCaptchaEt = null;
    target.mRequestCaptcha = null;
    target.mLoginTv = null;
    target.loginTitle = null;
    target.loginTabs = null;
    target.clearPw = null;
    target.clearPhone = null;
    target.clearCaptcha = null;
    target.tvForgetPw = null;
    target.llContainer = null;
    target.showHidePw = null;

    // Each listener is removed from the stored view before that view reference is dropped. Each
    // watcher is removed using the same instance added in the constructor.
    viewLoginByWxwork.setOnClickListener(null);
    viewLoginByWxwork = null;
    ((TextView) viewUserName).removeTextChangedListener(viewUserNameTextWatcher);
    viewUserNameTextWatcher = null;
    viewUserName = null;
    ((TextView) viewPw).removeTextChangedListener(viewPwTextWatcher);
    viewPwTextWatcher = null;
    viewPw = null;
    ((TextView) viewUserPhone).removeTextChangedListener(viewUserPhoneTextWatcher);
    viewUserPhoneTextWatcher = null;
    viewUserPhone = null;
    ((TextView) viewCaptcha).removeTextChangedListener(viewCaptchaTextWatcher);
    viewCaptchaTextWatcher = null;
    viewCaptcha = null;
    viewRequestCaptcha.setOnClickListener(null);
    viewRequestCaptcha = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearPw.setOnClickListener(null);
    viewClearPw = null;
    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewClearCaptcha.setOnClickListener(null);
    viewClearCaptcha = null;
    viewShowHidePw.setOnClickListener(null);
    viewShowHidePw = null;
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    // The container's touch listener is cleared last, matching the last binding made in the
    // constructor.
    viewContainer.setOnTouchListener(null);
    viewContainer = null;
  }
}
