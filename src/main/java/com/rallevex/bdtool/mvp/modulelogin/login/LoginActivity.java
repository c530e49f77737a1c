/*
 * Runs a login screen with two tabs (company email plus password, and phone plus SMS captcha) and
 * also offers sign-in through the WeCom app. Each edit in the four input fields runs
 * onTextChanged, which reads the input through getAccount and getPassword and then enables the
 * login and captcha buttons for the current tab. Button clicks go to the presenter, which reports
 * back through showCaptchaSent, showEmailVerification and onLoginResult. A non-null login result
 * binds the push client id, opens the main screen, starts the init service and closes this screen.
 * Debug builds add a manual-login dialog and a tools dialog, both reached from the title.
 */
package com.rallevex.bdtool.mvp.modulelogin.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.velvafen.mobile.library.http.DadaHeader;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseCustomerActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.modulelogin.verification.EmailVerificationActivity;
import com.rallevex.bdtool.service.BDCallBackPushService;
import com.rallevex.bdtool.service.InitService;
import com.rallevex.bdtool.share.WXWorkApi;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.TabEntity;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;

public class LoginActivity extends BaseCustomerActivity implements LoginContract.View {

    private LoginContract.Presenter presenter;

    @BindView(R.id.fl_login_layout)
    FrameLayout flLoginLayout;
    @BindView(R.id.login_by_wxwork)
    LinearLayout loginByWxwork;
    @BindView(R.id.login_layout_email)
    LinearLayout loginLayoutEmail;
    @BindView(R.id.login_layout_phone)
    LinearLayout loginLayoutPhone;
    @BindView(R.id.et_user_name)
    EditText mUserNameEt;
    @BindView(R.id.et_pw)
    EditText mPwEt;
    @BindView(R.id.et_captcha)
    EditText mCaptchaEt;
    @BindView(R.id.tv_request_captcha)
    TextView mRequestCaptcha;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tv_login)
    TextView mLoginTv;
    @BindView(R.id.login_title)
    TextView loginTitle;
    @BindView(R.id.login_tabs)
    CommonTabLayout loginTabs;
    @BindView(R.id.clear_pw)
    ImageView clearPw;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.clear_captcha)
    ImageView clearCaptcha;

    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.show_hide_pw)
    ImageView showHidePw;


    /**
     * Selected tab: 0 is email login and 1 is phone login. It is set in onTabSelect and read by
     * getAccount, onTextChanged and onClickLogin. Any other value makes getAccount return an empty
     * string and makes the click and validation switches do nothing.
     */
    private int tabIndex = 0;
    /**
     * True from the first countdown tick until onFinish. While it is true, onTextChanged keeps the
     * captcha request button disabled even when the phone number is valid.
     */
    private boolean captchaCounting = false;

    private String captchaHintFormat = "%ds后重新发送";

    /**
     * Counts down 60 seconds in 1-second ticks once a captcha has been sent. Each tick shows the
     * whole seconds left: for example, 42,300 ms remaining gives 42 and the text "42s后重新发送".
     * onFinish re-enables the button and restores its normal label.
     */
    private CountDownTimer captchaTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            captchaCounting = true;
            mRequestCaptcha.setEnabled(false);
            String leftTime = String.format(captchaHintFormat, millisUntilFinished / 1000);
            mRequestCaptcha.setText(leftTime);
        }

        @Override
        public void onFinish() {
            captchaCounting = false;
            mRequestCaptcha.setEnabled(true);
            mRequestCaptcha.setText(R.string.request_sms_captcha);
        }
    };

    /**
     * Runs after a captcha request succeeds. Starting the timer here is what locks the request
     * button for the next minute.
     */
    @Override
    public void showCaptchaSent() {
        Toasts.shortToast("短信验证码发送成功,请注意查看");
        captchaTimer.start();
    }

    /**
     * The push binding runs first so the client id is registered before leaving the screen.
     * finish() runs last so Back from the main screen does not return here. From API 26 on, the
     * service is started with startForegroundService, because a plain startService from the
     * background can be refused there.
     */
    private void navigateToMain() {
        bindPushClient();
        startActivity(MainActivity.newIntent(LoginActivity.this, 2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, InitService.class));
        } else {
            startService(new Intent(this, InitService.class));
        }
        finish();
    }

    /**
     * Handles only WeCom auth responses. errCode 0 passes the returned code to the presenter, 1
     * shows a failure toast and -1 shows a cancel toast. Any other code, or any other message
     * type, is ignored with no feedback.
     */
    private void handleWxworkMessage(BaseMessage resp) {
        if (resp instanceof WWAuthMessage.Resp) {
            WWAuthMessage.Resp auth = (WWAuthMessage.Resp) resp;
            if (auth.errCode == 0) {
                presenter.onWxworkLogin(auth.code);
            } else if (auth.errCode == 1) {
                Toasts.shortToast("登录失败");
            } else if (auth.errCode == -1) {
                Toasts.shortToast("取消登录");
            }
        }
    }

    /**
     * Reads this device's client id from the push SDK's PushManager and binds it through
     * BDCallBackPushService.
     */
    private void bindPushClient() {
        PushManager pushManager = PushManager.getInstance();
        String clientId = pushManager.getClientid(this);
        BDCallBackPushService.bindClient(clientId, this);
    }

    /**
     * A captcha is valid when it has at least four characters, so "123" fails and "1234" passes.
     * There is no digit check and no upper length limit.
     */
    private boolean isCaptchaValid(String captcha) {
        return !TextUtils.isEmpty(captcha) && captcha.length() >= 4;
    }

    /**
     * A null user means failure. In that case the toast is posted through a Handler on the calling
     * thread's looper instead of being shown inline. A non-null user goes straight to
     * navigateToMain.
     */
    @Override
    public void onLoginResult(final User response) {
        if (response == null) {
            new Handler().post(() -> Toasts.shortToast("登录失败,请重新登录"));
        } else {
            navigateToMain();
        }
    }

    @Override
    public void showEmailVerification() {
        startActivity(EmailVerificationActivity.newIntent(LoginActivity.this, 2));
    }

    @Override
    public String getPassword() {
        return mPwEt.getText().toString().trim();
    }

    /**
     * On the email tab, a fixed domain suffix is appended to the typed name, so the email check in
     * onTextChanged runs on that combined string. On the phone tab, the trimmed number is returned
     * as typed.
     */
    @Override
    public String getAccount() {
        String account = "";
        switch (tabIndex) {
            case 0:
                account = mUserNameEt.getText().toString().trim() + "@corp.example";
                break;
            case 1:
                account = etUserPhone.getText().toString().trim();
                break;
        }
        return account;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getCaptcha() {
        return mCaptchaEt.getText().toString().trim();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_login;
    }

    /**
     * Manual login for debug builds, opened by long-pressing the title. The second field's value
     * becomes both the debug hash and the access token. A User with the typed numeric id, status 2
     * and city 1 is stored and passed to onLoginResult, bypassing the presenter. A non-numeric id
     * makes parseInt throw; the exception is only printed and the dialog closes without logging
     * in.
     */
    public void showDebugLoginDialog() {
        LinearLayout parent = new LinearLayout(this);
        parent.setOrientation(LinearLayout.VERTICAL);
        final EditText idEt = new EditText(this);
        final EditText authToken = new EditText(this);
        idEt.setHint("id");
        authToken.setHint("Verification-Hash");
        authToken.setText("Test.K");
        parent.addView(idEt);
        parent.addView(authToken);
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this)
                .setTitle("登录信息").setView(parent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String token = authToken.getText().toString().trim();
                            DadaHeader.setDebugHash(token);
                            DadaHeader.setAccessToken(token);
                            User user = new User();
                            user.setUserId(Integer.parseInt(idEt.getText().toString().trim()));
                            user.setUserStatus(2);
                            user.setCityId(1);
                            User.put(user);
                            onLoginResult(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        builder.create().show();
    }


    /**
     * Bound to all four input fields, and also called from onTabSelect with null and zeros. The
     * arguments are never read, so every call rebuilds the state from the fields' current
     * contents. The password check needs more than 5 characters, so 6 is the minimum.
     */
    @OnTextChanged(value = {R.id.et_user_name, R.id.et_user_phone, R.id.et_pw, R.id.et_captcha},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text, int start, int before, int count) {

        boolean userPhoneCheck = PhoneUtil.isMobilePhone(etUserPhone.getText().toString().trim());
        String userName = getAccount();
        String userPw = getPassword();
        boolean userPwCheck = userPw.length() > 5;
        boolean userNameCheck = PhoneUtil.isEmail(userName);
        boolean captchaCheck = isCaptchaValid(mCaptchaEt.getText().toString().trim());

        // Each clear icon, and the show/hide icon, is visible only while its field has text left
        // after trimming.
        clearPw.setVisibility(TextUtils.isEmpty(userPw) ? View.GONE : View.VISIBLE);
        clearPhone.setVisibility(TextUtils.isEmpty(etUserPhone.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        clearCaptcha.setVisibility(TextUtils.isEmpty(mCaptchaEt.getText().toString().trim()) ? View.GONE : View.VISIBLE);

        showHidePw.setVisibility(TextUtils.isEmpty(userPw) ? View.GONE : View.VISIBLE);

        switch (tabIndex) {
            case 0:
                // 企业邮箱登录
                boolean enableEmail = userNameCheck && userPwCheck;
                mLoginTv.setEnabled(enableEmail);
                break;
            case 1:
                // Focus jumps to the captcha field whenever the phone number is valid. This
                // happens again on every later edit, including edits in the captcha field itself,
                // as long as the number stays valid.
                if (userPhoneCheck) {
                    mCaptchaEt.requestFocus();
                }
                boolean enablePhone = userPhoneCheck && captchaCheck;
                mLoginTv.setEnabled(enablePhone);
                // The request button stays disabled while the countdown runs, even if the number
                // is changed to another valid one.
                boolean enableRequest = userPhoneCheck && !captchaCounting;
                // 手机登录
                mRequestCaptcha.setEnabled(enableRequest);
                break;

        }
    }

    /**
     * A touch on the container closes the soft keyboard. Returning false lets the touch continue
     * through normal handling.
     */
    @OnTouch(R.id.ll_container)
    boolean onTouch(View v, MotionEvent event) {
        SoftInputUtil.closeSoftInput(mUserNameEt);
        return false;
    }


    /**
     * Counts title taps in debug builds only, because the isDebug check short-circuits before the
     * increment.
     */
    int debugTapCount = 0;

    @OnClick(R.id.login_by_wxwork)
    public void loginByWxwork(View view) {

        // WeCom sign-in needs the WeCom app to be installed; otherwise only a toast is shown.
        if (!Utils.isPackageInstalled(this, "com.tencent.wework")) {
            Toasts.shortToast("请先安装企业微信");
            return;
        }

        WWAuthMessage.Req authRequest = new WWAuthMessage.Req();
        authRequest.sch = "YOUR_WXWORK_SCHEME";
        authRequest.appId = "YOUR_WXWORK_APP_ID";
        authRequest.agentId = "YOUR_WXWORK_AGENT_ID";
        authRequest.state = "bdtool";

        // The reply arrives in the callback and is routed to handleWxworkMessage.
        WXWorkApi.getApi().sendMessage(authRequest, message -> handleWxworkMessage(message));
    }

    @OnClick(R.id.tv_forget_pw)
    void onClickForgetPw(View view) {
        presenter.onForgetPassword();
    }

    /**
     * Dispatches on tabIndex; any value other than 0 or 1 does nothing.
     */
    @OnClick(R.id.tv_login)
    void onClickLogin(View view) {
        switch (tabIndex) {
            case 0:
                presenter.onLoginWithEmail();
                break;
            case 1:
                presenter.onLoginWithPhone();
                break;
        }
    }

    @OnClick(R.id.tv_request_captcha)
    void onClickRequestCaptcha(View view) {
        presenter.onRequestCaptcha();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter instance is not kept here. The presenter field is assigned only through
        // setPresenter, and every handler that calls presenter depends on that assignment.
        new LoginPresenter(this, this);
        if (DevUtil.isDebug()) {
            loginTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDebugLoginDialog();
                    return false;
                }
            });
        }
        loginTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调试模式下每点击5次标题打开调试对话框
                if (DevUtil.isDebug() && ++debugTapCount % 5 == 0) {
                    DialogUtils.showDebugToolsDialog(getActivity(), false);
                }
            }
        });
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("企业邮箱登录"));
        tabEntities.add(new TabEntity("手机验证登录"));
        loginTabs.setTabData(tabEntities);
        loginTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tabIndex must change before onTextChanged runs, so the button states are
                // recomputed for the newly shown tab.
                tabIndex = position;
                switch (position) {
                    case 0:
                        loginLayoutEmail.setVisibility(View.VISIBLE);
                        loginLayoutPhone.setVisibility(View.GONE);
                        break;
                    case 1:
                        loginLayoutEmail.setVisibility(View.GONE);
                        loginLayoutPhone.setVisibility(View.VISIBLE);
                        break;
                }
                onTextChanged(null, 0, 0, 0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks that would otherwise keep updating the captcha button
        // after the screen is gone.
        captchaTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.clear_pw, R.id.clear_phone, R.id.clear_captcha, R.id.show_hide_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_pw:
                mPwEt.setText("");
                break;
            case R.id.clear_phone:
                etUserPhone.setText("");
                break;
            case R.id.clear_captcha:
                mCaptchaEt.setText("");
                break;
            case R.id.show_hide_pw:
                // 129 equals 0x81, the value set in the else branch. The icon therefore toggles
                // the field between 0x81 (hidden) and 0x91 (shown). Any other starting input type
                // counts as shown and switches to hidden.
                if (mPwEt.getInputType() == 129) {
                    //当前为隐藏状态，切换为显示
                    mPwEt.setInputType(0x91);
                    showHidePw.setImageResource(R.mipmap.un_visibility_icon);
                } else {
                    //当前为显示状态，切换为隐藏
                    mPwEt.setInputType(0x81);   //android  输入框  隐藏
                    showHidePw.setImageResource(R.mipmap.visibility_icon);
                }
                //设置光标的位置
                mPwEt.setSelection(mPwEt.getText().toString().length());
                break;
        }
    }
}
