/*
 * Holds the state behind the captcha screen and calls the server for it. readArguments must run
 * first: it parses the supplier JSON and copies phone and supplierId, which requestCaptcha,
 * submitCaptcha and isPhoneValid then use along with purpose and taskId. A successful send calls
 * view.onCaptchaSent. A successful verify opens AccountConfigActivity and closes the view. The
 * constructor registers with EventBus, so unregister must follow; a CLOSE VerifyPhoneEvent also
 * closes the view.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.modulelogin.channel.change.AccountChangeActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.config.AccountConfigActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneEvent;
import com.rallevex.bdtool.utils.gson.GsonUtils;
import com.pelbeza.commons.tools.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPresenter implements VerifyContract.Presenter {
    private Activity activity;
    private String captcha;
    private String phone;
    private int purpose;
    private long supplierId;
    private long taskId;
    private SupplierInfoBean supplier;
    private VerifyContract.View view;

    public VerifyPresenter(VerifyContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Gives the view this presenter during construction; VerifyActivity relies on that right
        // after the constructor returns.
        view.setPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Without extras every field keeps its default: supplier and phone null, purpose,
        // supplierId and taskId zero.
        if (arguments != null) {
            String str = arguments.getString("verify_activity_data");
            supplier = GsonUtils.getInstance().fromJson(str, SupplierInfoBean.class);
            purpose = arguments.getInt("verify_activity_purpose");
            taskId = arguments.getLong("verify_activity_task_id");
            // If the JSON yields no object, phone stays null and supplierId stays 0.
            if (supplier != null) {
                phone = supplier.getSupplierPhone();
                supplierId = supplier.getSupplierId();
            }
        }
    }

    @Override
    public boolean isPhoneValid() {
        return PhoneUtil.isMobilePhone(phone);
    }

    @Override
    public void requestCaptcha() {
        // Only business success is overridden, so every other outcome falls to BdCallback's own
        // handling.
        BdApi.getRestClientV3().sendCaptcha(supplierId, phone, purpose, taskId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                view.onCaptchaSent();
            }
        });
    }

    @Override
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public boolean isCaptchaValid(String captcha) {
        // At least four characters: "123" fails and "1234" passes; there is no upper limit.
        return (!TextUtils.isEmpty(captcha)) && (captcha.length() >= 4);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void openAccountChange() {
        Activity activity = this.activity;
        // Re-serialises the supplier to JSON and passes the task id, so the next screen gets the
        // same data this one received.
        activity.startActivity(AccountChangeActivity.createIntent(activity, GsonUtils.getInstance().toJson(getSupplier()), getTaskId()));
    }

    /**
     * 提交验证码
     */
    @Override
    public void submitCaptcha() {
        BdApi.getRestClientV3().verifyCaptcha(supplierId, phone, purpose, taskId, captcha).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Opens AccountConfigActivity with mode 2, then closes this screen so it is no
                // longer in the back stack.
                activity.startActivity(AccountConfigActivity.newIntent(activity, GsonUtils.getInstance().toJson(getSupplier()), 2, getTaskId()));
                view.close();
            }
        });
    }

    public SupplierInfoBean getSupplier() {
        return supplier;
    }

    public long getTaskId() {
        return taskId;
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifyPhoneEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where finishing the activity is
        // allowed; a null event or action is ignored.
        if ((event != null) && (event.getAction() == VerifyPhoneEvent.Action.CLOSE)) {
            view.close();
        }
    }
}
