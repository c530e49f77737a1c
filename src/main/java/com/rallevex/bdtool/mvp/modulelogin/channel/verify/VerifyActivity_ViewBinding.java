/*
 * Wires VerifyActivity's fields and listeners to the views of its layout and later detaches them.
 * The constructor looks up each view by id and stores it in the activity's field. For views that
 * get a listener, it also keeps its own reference so unbind can remove that listener. Clicks
 * funnel into onClickRequestCaptcha or onViewClicked, and the captcha EditText gets a TextWatcher
 * that forwards only onTextChanged. unbind works once: it nulls target first, so a second call
 * throws.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class VerifyActivity_ViewBinding
    extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private VerifyActivity target;
    private View requestCaptchaView;
    private View loginView;
    private View captchaView;
    /**
     * Kept because removeTextChangedListener needs the exact instance that was added; a new
     * watcher would not match and the old one would stay attached.
     */
    private TextWatcher captchaWatcher;
    private View clearCaptchaView;
    private View notFindView;

    @UiThread
    public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
        super(target, source);
        this.target = target;
        // The description string names the field and method in the error raised when the id is
        // absent from the layout.
        View view = Utils.findRequiredView(source, R.id.tvRequestCaptcha, "field 'tvRequestCaptcha' and method 'onClickRequestCaptcha'");
        target.tvRequestCaptcha = Utils.castView(view, R.id.tvRequestCaptcha, "field 'tvRequestCaptcha'", TextView.class);
        requestCaptchaView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs, damping rapid double taps on the SMS request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRequestCaptcha(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        loginView = view;
        // tvLogin, clear_captcha and tvNotFind all share onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etCaptcha, "field 'etCaptcha' and method 'onTextChanged'");
        target.etCaptcha = Utils.castView(view, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
        captchaView = view;
        captchaWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onTextChanged(charSequence, start, before, count);
            }
        };
        ((TextView) view).addTextChangedListener(captchaWatcher);
        view = Utils.findRequiredView(source, R.id.clear_captcha, "field 'clearCaptcha' and method 'onViewClicked'");
        target.clearCaptcha = Utils.castView(view, R.id.clear_captcha, "field 'clearCaptcha'", ImageView.class);
        clearCaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // clearPhone and tvTitle get no listener, so no View reference is kept for them and unbind
        // only nulls their fields.
        target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvNotFind, "field 'tvNotFind' and method 'onViewClicked'");
        target.tvNotFind = Utils.castView(view, R.id.tvNotFind, "field 'tvNotFind'", TextView.class);
        notFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvRequestCaptcha = null;
            target.tvLogin = null;
            target.etCaptcha = null;
            target.clearCaptcha = null;
            target.clearPhone = null;
            target.tvNotFind = null;
            target.tvTitle = null;
            // Each anonymous listener captures target, so removing them stops the views from
            // keeping the activity reachable after unbind.
            requestCaptchaView.setOnClickListener(null);
            requestCaptchaView = null;
            loginView.setOnClickListener(null);
            loginView = null;
            ((TextView) captchaView).removeTextChangedListener(captchaWatcher);
            captchaWatcher = null;
            captchaView = null;
            clearCaptchaView.setOnClickListener(null);
            clearCaptchaView = null;
            notFindView.setOnClickListener(null);
            notFindView = null;
            // Hands over to the base binding's unbind only after this class's own fields and
            // listeners are cleared.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
