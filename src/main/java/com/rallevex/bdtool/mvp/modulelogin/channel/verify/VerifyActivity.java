/*
 * Screen where a supplier's contact phone is confirmed with an SMS captcha. onCreate builds a
 * VerifyPresenter, which attaches itself through setPresenter, then hands it the extras made by
 * createIntent and reads the phone back for a masked title. Captcha typing feeds the presenter and
 * recomputes button states, clicks delegate to the presenter, and results return through
 * onCaptchaSent and close. A 60-second timer and the counting flag keep the request button
 * disabled between sends.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.pelbeza.commons.tools.Toasts;

public class VerifyActivity extends BaseToolbarActivity
    implements VerifyContract.View {
    private VerifyContract.Presenter presenter;

    @BindView(R.id.clear_captcha)
    ImageView clearCaptcha;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvNotFind)
    TextView tvNotFind;
    @BindView(R.id.tvRequestCaptcha)
    TextView tvRequestCaptcha;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Set on every tick and cleared in onFinish; onTextChanged reads it so typing cannot re-enable
     * the request button mid-countdown.
     */
    private boolean counting = false;
    /**
     * Receives whole seconds left; 42500 ms left formats as 42 because the long division
     * truncates.
     */
    private String countdownFormat = "%ds后重新发送";

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            counting = false;
            tvRequestCaptcha.setEnabled(true);
            tvRequestCaptcha.setText(R.string.request_sms_captcha);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the request button and rewrites its label; onFinish re-enables it
            // and restores the default text.
            counting = true;
            tvRequestCaptcha.setEnabled(false);
            String str = String.format(countdownFormat, millisUntilFinished / 1000L);
            tvRequestCaptcha.setText(str);
        }
    };

    /**
     * These three extra keys must match the ones readArguments looks up, and data is parsed there
     * as a SupplierInfoBean JSON string.
     */
    public static Intent createIntent(Context context, String data, int purpose, long taskId) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.putExtra("verify_activity_data", data);
        intent.putExtra("verify_activity_purpose", purpose);
        intent.putExtra("verify_activity_task_id", taskId);
        return intent;
    }

    @Override
    public void setPresenter(VerifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        finish();
    }

    @OnClick(R.id.tvRequestCaptcha)
    void onClickRequestCaptcha(View view) {
        this.presenter.requestCaptcha();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // The constructor calls setPresenter on this view, so presenter is assigned before the
        // next line uses it; it also registers with EventBus.
        new VerifyPresenter(this, this);
        this.presenter.readArguments(getIntent().getExtras());
        String phone = this.presenter.getPhone();
        // Mask the middle four digits of an 11-digit mobile number
        if ((!TextUtils.isEmpty(phone)) && (phone.length() == 11)) {
            // For example, 12345678901 becomes 123****8901; any other length is shown unmasked.
            phone = phone.substring(0, 3).concat("****").concat(phone.substring(7, 11));
        }
        String title = "商户联系手机号为" + phone;
        this.tvTitle.setText(title);
    }

    @OnTextChanged(R.id.etCaptcha)
    void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stores the trimmed text so submitCaptcha sends exactly what the validity check below
        // sees.
        this.presenter.setCaptcha(this.etCaptcha.getText().toString().trim());
        boolean captchaValid = this.presenter.isCaptchaValid(this.etCaptcha.getText().toString().trim());
        boolean phoneValid = this.presenter.isPhoneValid();
        ImageView clearPhoneView = this.clearPhone;
        ImageView clearCaptchaView = this.clearCaptcha;
        clearPhoneView.setVisibility(TextUtils.isEmpty(this.presenter.getPhone().trim()) ? View.GONE : View.VISIBLE);
        clearCaptchaView.setVisibility(!TextUtils.isEmpty(this.etCaptcha.getText().toString().trim()) ? View.VISIBLE : View.GONE);
        // Runs on every keystroke, so focus is pulled back to the captcha field whenever the phone
        // is a valid mobile number.
        if (phoneValid) {
            this.etCaptcha.requestFocus();
        }
        // Login needs a valid phone and at least four captcha characters; with a valid phone and
        // "ab12" it is enabled, with "ab1" it is not.
        this.tvLogin.setEnabled((phoneValid) && (captchaValid));
        // counting ^ true equals !counting, so during a countdown the request button stays
        // disabled whatever is typed.
        this.tvRequestCaptcha.setEnabled((phoneValid) & (this.counting ^ true));
    }

    @OnClick({R.id.clear_captcha, R.id.tvLogin, R.id.tvNotFind})
    public void onViewClicked(View view) {
        // Clearing the captcha fires onTextChanged again, which hides the clear icon and disables
        // login.
        switch (view.getId()) {
            case R.id.tvLogin:
                this.presenter.submitCaptcha();
                break;
            case R.id.tvNotFind:
                this.presenter.openAccountChange();
                break;
            case R.id.clear_captcha:
                this.etCaptcha.setText("");
                break;
        }
    }

    @Override
    public void onCaptchaSent() {
        // Reached only from the presenter's send-success callback; the timer's ticks then lock the
        // request button for 60 seconds.
        Toasts.shortToast("短信验证码发送成功,请注意查看");
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no later tick or onFinish writes to views of a destroyed
        // screen.
        countDownTimer.cancel();
        super.onDestroy();
        // Counterpart to the EventBus registration made in the presenter's constructor.
        this.presenter.unregister();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
