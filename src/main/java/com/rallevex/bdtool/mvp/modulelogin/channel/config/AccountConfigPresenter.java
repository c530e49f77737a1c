/*
 * Backs the account-setting screen. readArguments takes the supplier JSON, mode and task id from
 * the intent extras, and requestCaptcha and submit send them along with the entered account. A
 * successful captcha send tells the view to start its countdown. In mode 3, submit hands the entry
 * to the account change screen through an EventBus event without contacting the server. In any
 * other mode it first verifies the captcha with the server and then posts an AccountConfigEvent.
 * Both paths close the view.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.config;

import android.app.Activity;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.AccountConfigEvent;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneWithCallbackEvent;
import com.rallevex.bdtool.utils.gson.GsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The mode doubles as the captcha purpose sent with task/sendCaptcha and task/verifyCaptcha.
 */
public class AccountConfigPresenter implements AccountConfigContract.Presenter {
    private Activity activity;
    private AccountConfigContract.View view;
    private SupplierInfoBean supplier;
    /**
     * Copied out of supplier; it stays 0 when no supplier parsed, and that 0 is then sent with
     * every request.
     */
    private long supplierId;
    private int mode;
    private long taskId;

    public AccountConfigPresenter(AccountConfigContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Registers with the view during construction, so the view holds its presenter as soon as
        // this constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // With null arguments every field keeps its default: no supplier, mode 0 and task id 0.
        if (arguments != null) {
            supplier = GsonUtils.getInstance().fromJson(arguments.getString("account_config_activity_data"), SupplierInfoBean.class);
            mode = arguments.getInt("account_config_activity_mode");
            taskId = arguments.getLong("account_config_activity_task_id");
            if (supplier != null) {
                supplierId = supplier.getSupplierId();
            }
        }
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public String getSupplierPhone() {
        // Null when no supplier was read; the activity then skips prefilling.
        return supplier == null ? null : supplier.getSupplierPhone();
    }

    @Override
    public void requestCaptcha(String account) {
        // Only a business success starts the countdown; a failed send leaves the view as it was.
        BdApi.getRestClientV3().sendCaptcha(supplierId, account, mode, taskId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                view.onCaptchaSent();
            }
        });
    }

    @Override
    public void submit(String account, String captcha) {
        // Mode 3 never calls verifyCaptcha and closes the screen at once.
        if (mode == 3) {
            // The change screen sends the new account and its captcha with task/modifyPhone.
            VerifyPhoneWithCallbackEvent event = new VerifyPhoneWithCallbackEvent();
            event.setCallbackUrl(account);
            event.setPhone(captcha);
            EventBus.getDefault().post(event);
            view.close();
            return;
        }
        // The screen stays open until the server accepts the captcha; on failure the user can edit
        // the input and retry.
        BdApi.getRestClientV3().verifyCaptcha(supplierId, account, mode, taskId, captcha).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Mode 0 tells the task screen that the account is set.
                AccountConfigEvent event = new AccountConfigEvent();
                // The event carries the account the user typed, which is not necessarily the
                // supplier's stored phone.
                event.setMode(0);
                event.setAccount(account);
                EventBus.getDefault().post(event);
                view.close();
            }
        });
    }
}
