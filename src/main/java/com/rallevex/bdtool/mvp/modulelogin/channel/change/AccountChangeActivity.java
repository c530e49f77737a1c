/*
 * Screen for changing a merchant's login account. The presenter supplies the new account and
 * verification code, which the screen shows in ivConfig; it also collects photos through a
 * TakePhotoView plus the other form values and hands them to the presenter on submit. initData
 * builds the presenter, which assigns itself through setPresenter before loadArguments runs, and
 * onDestroy unregisters it from the event bus. Photo picks come back through onActivityResult into
 * takePhotoView.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.view.TakePhotoView;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;
import java.util.Map;

/**
 * 商户登录账号变更页面
 */
public class AccountChangeActivity extends BaseToolbarActivity implements AccountChangeContract.View {
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.inputInvalidate)
    InputView inputInvalidate;
    @BindView(R.id.ivConfig)
    InputView ivConfig;

    private AccountChangeContract.Presenter presenter;

    private TakePhotoView takePhotoView;
    private List<FormControl> formControls;

    private void initTakePhotoView() {
        takePhotoView = new TakePhotoView(this, 9, 10, 3);
        // onSubmitClick finds this control again by the key picPath, and the presenter later
        // stores the uploaded photo URLs under the same key.
        takePhotoView.setFormKey("picPath");
        takePhotoView.setViewTitle("门头照");
    }

    /**
     * These extra keys must match the literal strings the presenter reads in loadArguments.
     */
    public static Intent createIntent(Context context, String jsonData, long taskId) {
        Intent intent = new Intent(context, AccountChangeActivity.class);
        intent.putExtra(KEY_ACCOUNT_CHANGE_ACTIVITY_DATA, jsonData);
        intent.putExtra(KEY_ACCOUNT_CHANGE_ACTIVITY_TASK_ID, taskId);
        return intent;
    }

    private void onConfigClick(View v) {
        presenter.openConfig();
    }

    private void onSubmitClick(View v) {
        String account = presenter.getAccount();
        String verifyCode = presenter.getVerifyCode();
        // Account and code come from the presenter's event handling; if either is still null or
        // empty, submit stops with a toast before the form is checked.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(verifyCode)) {
            Toasts.shortToast("商户新登录账号或验证码为空");
            return;
        }
        // Controls are collected at submit time, after init has inserted takePhotoView into the
        // form.
        formControls = FormUtils.getFormControls(this);
        if (!FormUtils.validateForm(formControls)) {
            return;
        }
        FormControl picControl = FormUtils.findControlByKey(formControls, "picPath");
        // The picPath control's value is taken as the list of local photo paths that the presenter
        // uploads.
        List<String> paths = (List<String>) picControl.getValue();
        Map<String, Object> formValues = FormUtils.getFormValues(formControls, false);
        presenter.submit(paths, formValues);
    }

    private static final String KEY_ACCOUNT_CHANGE_ACTIVITY_DATA = "account_change_activity_data";
    private static final String KEY_ACCOUNT_CHANGE_ACTIVITY_TASK_ID = "account_change_activity_task_id";

    @Override
    protected int contentView() {
        return R.layout.activity_account_change;
    }

    @Override
    protected void initData() {
        // The presenter's constructor calls setPresenter, so presenter is assigned before the next
        // line uses it.
        new AccountChangePresenter(this, this);
        presenter.loadArguments(getIntent().getExtras());
    }

    @Override
    protected void initListener() {
        bindListeners();
    }

    private void bindListeners() {
        ivConfig.setOnInputContentClickListener((view) -> onConfigClick(view));
        tvSubmit.setOnClickListener((view) -> onSubmitClick(view));
    }

    @Override
    protected void initView() {
        init();
    }

    private void init() {
        // ivConfig gets its text through showAccount, and its own checking and validation are
        // turned off here.
        ivConfig.setCheckSelf(false);
        ivConfig.validate(false);

        initTakePhotoView();
        // takePhotoView is placed at index 1 of the control keyed men_tou_zhao_pian, but only when
        // that control exists and is a TitleContainerView.
        FormControl menTouZhao = FormUtils.findControlByKey(FormUtils.getFormControls(this), "men_tou_zhao_pian");
        if (menTouZhao != null && menTouZhao instanceof TitleContainerView) {
            TitleContainerView container = (TitleContainerView) menTouZhao;
            container.addContentAt(takePhotoView, 1);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showAccount(String account) {
        ivConfig.setInputText(account);
    }

    @Override
    public void setPresenter(AccountChangeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChangeSuccess() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; the rest go to FormUtils with the request code
        // to update takePhotoView.
        if (resultCode != RESULT_OK) {
            return;
        }
        FormUtils.handlePhotoResult(this, takePhotoView, requestCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("更换登录账号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in the presenter's constructor, so the
        // destroyed screen's presenter stops receiving events.
        presenter.unregister();
    }
}
