/*
 * Runs the email-code screen that comes before a password reset, with a first-login or
 * password-change title picked from the "from" extra. Edits to either field re-check the email
 * format and code length to enable the send and confirm buttons. A send request starts a 60-second
 * countdown only when the server reports success, and the shared captchaCounting flag keeps the
 * send button disabled until the countdown ends. Confirming stores the returned token and user id
 * in the HTTP header helper, then opens ResetPwActivity with the same "from" value and email.
 */
package com.rallevex.bdtool.mvp.modulelogin.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseCustomerActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.modulelogin.resetpw.ResetPwActivity;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.Locale;

public class EmailVerificationActivity extends BaseCustomerActivity {
    /**
     * Builds the launch intent; the "from" int is read back in onCreate, where 1 means first login
     * and any other value means password change.
     */
    public static Intent newIntent(Activity activity, int from) {
        Intent intent = new Intent(activity, EmailVerificationActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_request_mail_captcha)
    TextView mRequestMailCaptcha;
    @BindView(R.id.et_email)
    EditText mEmailEt;
    @BindView(R.id.et_captcha)
    EditText mCaptchaEt;
    @BindView(R.id.tv_ok)
    TextView mOkTv;

    private int fromType;
    /**
     * Set on every tick and cleared in onFinish so that text edits during the countdown cannot
     * re-enable the send button.
     */
    private boolean captchaCounting = false;

    /**
     * Runs 60 seconds with a 1-second tick; it is started only from the send callback and
     * cancelled in onDestroy.
     */
    private CountDownTimer captchaTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            captchaCounting = true;
            mRequestMailCaptcha.setEnabled(false);
            // Integer division drops the fraction, so a tick at 59,500 ms left shows 59 seconds.
            String text = String.format(Locale.CHINA, "%ds后重新发送", millisUntilFinished / 1000);
            mRequestMailCaptcha.setText(text);
        }

        @Override
        public void onFinish() {
            captchaCounting = false;
            mRequestMailCaptcha.setEnabled(true);
            mRequestMailCaptcha.setText(R.string.request_mail_captcha);
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_email_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads 0 when the extra is absent, which selects the password-change title.
        fromType = getIntentExtras().getInt("from");
        if (fromType == 1) {
            mTitleTv.setText(getResources().getString(R.string.first_login_title));
        } else {
            mTitleTv.setText(getResources().getString(R.string.modify_pw_title));
        }

        if (isImmersionBarEnabled()) {
            mImmersionBar.fullScreen(false)
                    .init();
        }
    }

    /**
     * Requires at least 4 characters after trimming, so "123" fails and "1234" passes; the length
     * is not capped and content is not checked.
     */
    private boolean isCaptchaValid(String captcha) {
        return !TextUtils.isEmpty(captcha) && captcha.length() >= 4;
    }

    /**
     * Both fields share this handler, so a change in either one re-evaluates both buttons from the
     * current text of both fields.
     */
    @OnTextChanged({R.id.et_email, R.id.et_captcha})
    void onTextChanged(CharSequence text, int start, int before, int count) {
        String email = mEmailEt.getText().toString().trim();
        boolean emailValid = PhoneUtil.isEmail(email);
        String captcha = mCaptchaEt.getText().toString().trim();
        boolean captchaValid = isCaptchaValid(captcha);

        mOkTv.setEnabled(emailValid && captchaValid);
        // Send stays disabled while a countdown runs, even when the email is valid.
        mRequestMailCaptcha.setEnabled(emailValid & !captchaCounting);
    }

    @OnClick(R.id.tv_back)
    void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not keep updating the send button after the screen
        // is gone.
        captchaTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_request_mail_captcha)
    void onClickRequestMailCaptcha(View view) {
        String email = mEmailEt.getText().toString().trim();
        // Checks again on click because the button's enabled state is set only on text changes.
        if (!PhoneUtil.isEmail(email)) {
            Toasts.shortToast(getResources().getString(R.string.request_mail_captcha_validation));
            return;
        }

        BdApi.getRestClientV1().sendCaptchaByMail(email).enqueue(new BdCallback(EmailVerificationActivity.this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Toasts.shortToast(R.string.mail_captcha_send);
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the button available.
                captchaTimer.start();
            }
        });
    }

    @OnClick(R.id.tv_ok)
    void onClickOk(View view) {
        String email = mEmailEt.getText().toString().trim();
        String captcha = mCaptchaEt.getText().toString().trim();

        // Has no local check here; the code relies on the confirm button being enabled only when
        // both fields pass validation.
        BdApi.getRestClientV1().validateMailCaptcha(email, captcha).enqueue(new BdCallback(EmailVerificationActivity.this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                User user = responseBody.getContentAs(User.class);
                // Saves the token and user id before opening the reset screen, so requests made
                // from there carry the verified identity.
                DadaHeader.setAccessToken(user.getUserToken());
                DadaHeader.setUserId(user.getUserId());

                startActivity(ResetPwActivity.newIntent(EmailVerificationActivity.this, fromType, email));
            }
        });
    }
}
