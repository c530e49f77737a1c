/*
 * Screen where the user sets a new password for the email passed in the intent. It has two fields
 * with show/hide toggles, and an OK button enabled only while both entries match and are at least
 * six characters. Pressing OK sends a reset request that, on success, logs out and restarts the
 * task at the login screen. Views and handlers are wired by the ButterKnife binding class.
 * onCreate uses mTitleTv right after super.onCreate, so the binding must already be in place by
 * then.
 */
package com.rallevex.bdtool.mvp.modulelogin.resetpw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseCustomerActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

public class ResetPwActivity extends BaseCustomerActivity {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_pw)
    EditText mNewPwEt;
    @BindView(R.id.et_confirmed_pw)
    EditText mConfirmedPwEt;
    @BindView(R.id.iv_new_pw_switch)
    ImageView mNewPwSwitchIv;
    @BindView(R.id.iv_confirmed_pw_switch)
    ImageView mConfirmedPwSwitchIv;
    @BindView(R.id.tv_ok)
    TextView mOkTv;

    /**
     * Taken from the "mail" extra and sent unchanged in the reset request.
     */
    private String mail;

    /**
     * from == 1 selects the default-password title in onCreate; any other value selects the
     * forget-password title.
     */
    public static Intent newIntent(Activity activity, int from, String email) {
        Intent intent = new Intent(activity, ResetPwActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("mail", email);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_reset_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mail = ResetPwActivity.this.getIntentExtras().getString("mail");
        if (getIntentExtras().getInt("from") == 1)
            mTitleTv.setText(getResources().getString(R.string.default_pw_enter_title));
        else
            mTitleTv.setText(getResources().getString(R.string.forget_pw_enter_title));

        if (isImmersionBarEnabled())
            mImmersionBar
                    .fullScreen(false)
                    .init();
    }

    @OnClick(R.id.tv_back)
    void onClickBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.iv_new_pw_switch)
    void onClickNewPwSwitch(View v) {
        DevUtil.d("ResetPwActivity", "selected: " + mNewPwSwitchIv.isSelected());
        DevUtil.d("ResetPwActivity", "input type: " + mNewPwEt.getInputType());
        // The icon's selected state doubles as the "text visible" flag. Selected means the
        // password is shown, so a tap masks it again; HideReturnsTransformationMethod displays the
        // characters in plain form.
        if (mNewPwSwitchIv.isSelected()) {
            mNewPwSwitchIv.setSelected(false);
            mNewPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mNewPwSwitchIv.setSelected(true);
            mNewPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.iv_confirmed_pw_switch)
    void onClickConfirmedPwSwitch(View v) {
        if (mConfirmedPwSwitchIv.isSelected()) {
            mConfirmedPwSwitchIv.setSelected(false);
            mConfirmedPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mConfirmedPwSwitchIv.setSelected(true);
            mConfirmedPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Both fields share this handler, and it rechecks both fields on every edit rather than using
     * s. For example, "abc123" and "abc123 " trim to equal strings of length 6, which enables OK;
     * "abc12" has length 5 and disables it.
     */
    @OnTextChanged({R.id.et_pw, R.id.et_confirmed_pw})
    void onTextChanged(CharSequence s, int start, int before, int count) {
        String pw = mNewPwEt.getText().toString().trim();
        String cpw = mConfirmedPwEt.getText().toString().trim();
        boolean length6Pw = pw.length() > 5;
        boolean length6Cpw = cpw.length() > 5;
        boolean equals = pw.equals(cpw);
        mOkTv.setEnabled(equals && length6Pw && length6Cpw);
    }

    @OnClick(R.id.tv_ok)
    void onClickOk(View v) {
        // The trimmed values are sent, the same strings the enable check compared, so leading or
        // trailing spaces never reach the server.
        String pw = mNewPwEt.getText().toString().trim();
        String cpw = mConfirmedPwEt.getText().toString().trim();
        BdApi.getRestClientV1()
                .resetPassword(mail, pw, cpw)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // Any current session is ended before the app returns to the login screen,
                        // also the one EmailVerificationActivity put in the headers for a reset
                        // from the login screen, where no user is stored.
                        User.logout();
                        // The toast is shown before the new task starts; once it starts, this
                        // activity is finished by CLEAR_TASK.
                        Toasts.shortToast(getResources().getString(R.string.reset_pw_success));
                        Intent intent = intent(LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and everything
                        // under it, so pressing back from login cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }
}
