/*
 * Lets the user enter a phone number, request an SMS captcha for it and submit the number with the
 * captcha. The presenter makes the requests and decides what a submit means in the current mode.
 * onCreate builds the presenter, which hands itself back through setPresenter, and then has it
 * read the intent extras before the mode or phone is queried. updateButtons keeps both buttons in
 * step with the inputs and the countdown. A successful captcha send starts a 60-second countdown
 * that blocks further requests until it ends.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.pelbeza.commons.tools.PhoneUtil;

/**
 * Sets a supplier's login account to a phone number checked by SMS captcha. Mode 2 (after the
 * contact phone was verified) starts with that phone filled in; mode 3 (from the account change
 * screen) starts empty.
 */
public class AccountConfigActivity extends BaseToolbarActivity implements AccountConfigContract.View {
    private AccountConfigContract.Presenter presenter;

    EditText etAccount;
    EditText etCaptcha;
    TextView tvRequestCaptcha;
    TextView tvSubmit;

    /**
     * True from the first countdown tick until the countdown finishes; updateButtons keeps the
     * request button off while it is set.
     */
    private boolean counting = false;

    /**
     * Counts 60 seconds in 1-second ticks, and each tick shows the whole seconds left, so 42700 ms
     * remaining shows 42.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            tvRequestCaptcha.setEnabled(false);
            tvRequestCaptcha.setText(String.format("%ds后重新发送", millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            // The flag is cleared before updateButtons so the request button can come back on,
            // provided the account is still a valid mobile number.
            counting = false;
            tvRequestCaptcha.setText(R.string.request_sms_captcha);
            updateButtons();
        }
    };

    /**
     * data is the supplier as JSON; AccountConfigPresenter.readArguments reads these keys.
     */
    public static Intent newIntent(Context context, String data, int mode, long taskId) {
        Intent intent = new Intent(context, AccountConfigActivity.class);
        intent.putExtra("account_config_activity_data", data);
        intent.putExtra("account_config_activity_mode", mode);
        intent.putExtra("account_config_activity_task_id", taskId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_account_config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置登录账号");
        etAccount = (EditText) findViewById(R.id.et_account);
        etCaptcha = (EditText) findViewById(R.id.et_captcha);
        tvRequestCaptcha = (TextView) findViewById(R.id.tv_request_captcha);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // The presenter's constructor calls setPresenter, so presenter is usable from here on; the
        // next line would throw if it ran first.
        new AccountConfigPresenter(this, this);
        // The mode and supplier phone are known only after this call, so it must come before the
        // mode check below.
        presenter.readArguments(getIntent().getExtras());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        };
        // One watcher serves both fields and re-checks the buttons after every edit.
        etAccount.addTextChangedListener(watcher);
        etCaptcha.addTextChangedListener(watcher);
        // Setting the text fires the watcher, so the buttons are re-checked for the prefilled
        // number.
        if (presenter.getMode() == 2 && !TextUtils.isEmpty(presenter.getSupplierPhone())) {
            etAccount.setText(presenter.getSupplierPhone());
        }
        // Covers the case where nothing was prefilled and the watcher has never run, so both
        // buttons start in the right state.
        updateButtons();
        tvRequestCaptcha.setOnClickListener(v -> presenter.requestCaptcha(getAccount()));
        // The captcha is trimmed the same way as the account before it is submitted.
        tvSubmit.setOnClickListener(v -> presenter.submit(getAccount(), etCaptcha.getText().toString().trim()));
    }

    private String getAccount() {
        return etAccount.getText().toString().trim();
    }

    /**
     * A captcha can be requested for a mobile number outside the countdown; submitting also needs
     * a captcha of at least 4 characters.
     */
    private void updateButtons() {
        boolean phoneValid = PhoneUtil.isMobilePhone(getAccount());
        String captcha = etCaptcha.getText().toString().trim();
        tvRequestCaptcha.setEnabled(phoneValid && !counting);
        tvSubmit.setEnabled(phoneValid && captcha.length() >= 4);
    }

    @Override
    public void setPresenter(AccountConfigContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaSent() {
        // Runs only after the server accepted the send, so a failed send leaves the request button
        // free for another try.
        countDownTimer.start();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they cannot touch the views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
