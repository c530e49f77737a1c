/*
 * Binds the email-verification screen's views and events: it looks up each required view by id,
 * assigns it to the activity's field, and routes clicks and text edits to the activity's handlers.
 * Both input fields get their own watcher, and both forward onTextChanged to the same activity
 * method. Each view and listener is kept so unbind can detach it, and target is cleared first so a
 * second unbind fails fast.
 */
package com.rallevex.bdtool.mvp.modulelogin.verification;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null means bindings are already cleared.
     */
    private EmailVerificationActivity target;

    /**
     * Each view is kept here even when it is also assigned to an activity field, because unbind
     * must remove its listener after those fields are nulled.
     */
    private View viewRequestMailCaptcha;
    private View viewEmail;
    /**
     * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind; a
     * new instance would not match.
     */
    private TextWatcher viewEmailTextWatcher;
    private View viewCaptcha;
    private TextWatcher viewCaptchaTextWatcher;
    private View viewOk;
    private View viewBack;

    @UiThread
    public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout, with the quoted field name in the message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_request_mail_captcha, "field 'mRequestMailCaptcha' and method 'onClickRequestMailCaptcha'");
        target.mRequestMailCaptcha = Utils.castView(view, R.id.tv_request_mail_captcha, "field 'mRequestMailCaptcha'", TextView.class);
        viewRequestMailCaptcha = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from sending
        // two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRequestMailCaptcha(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_email, "field 'mEmailEt' and method 'onTextChanged'");
        target.mEmailEt = Utils.castView(view, R.id.et_email, "field 'mEmailEt'", EditText.class);
        viewEmail = view;
        // Only onTextChanged is forwarded; the before and after callbacks are left empty because
        // the activity handles just this one event.
        viewEmailTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(viewEmailTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_captcha, "field 'mCaptchaEt' and method 'onTextChanged'");
        target.mCaptchaEt = Utils.castView(view, R.id.et_captcha, "field 'mCaptchaEt'", EditText.class);
        viewCaptcha = view;
        // A separate watcher instance from the email field's, though both forward to the same
        // activity handler, so either edit refreshes both buttons.
        viewCaptchaTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(viewCaptchaTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkTv' and method 'onClickOk'");
        target.mOkTv = Utils.castView(view, R.id.tv_ok, "field 'mOkTv'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk(v);
            }
        });
        // The back view has a click handler but no activity field, so only its view reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailVerificationActivity target = this.target;
        // A second unbind call throws instead of silently detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips if unbind is re-entered.
        this.target = null;

        target.mTitleTv = null;
        target.mRequestMailCaptcha = null;
        target.mEmailEt = null;
        target.mCaptchaEt = null;
        target.mOkTv = null;

        // Detaches listeners so the views no longer reach the activity once it is released.
        viewRequestMailCaptcha.setOnClickListener(null);
        viewRequestMailCaptcha = null;
        ((TextView) viewEmail).removeTextChangedListener(viewEmailTextWatcher);
        viewEmailTextWatcher = null;
        viewEmail = null;
        ((TextView) viewCaptcha).removeTextChangedListener(viewCaptchaTextWatcher);
        viewCaptchaTextWatcher = null;
        viewCaptcha = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
