/*
 * Holds the state of a login-account change. loadArguments reads the supplier and task from the
 * screen's extras, and onEvent receives the new account and verification code from the default
 * EventBus. submit uploads the chosen photos and then sends the change request with their URLs.
 * The presenter registers on the bus in its constructor and stays registered until unregister is
 * called.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import android.app.Activity;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.modulelogin.channel.config.AccountConfigActivity;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneEvent;
import com.rallevex.bdtool.mvp.modulelogin.channel.event.VerifyPhoneWithCallbackEvent;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.gson.GsonUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountChangePresenter implements AccountChangeContract.Presenter {

    private AccountChangeContract.View view;
    private Activity activity;

    /**
     * Kept whole so openConfig can pass it on as JSON; the fields below are copied from it.
     */
    private SupplierInfoBean supplierInfo;

    private long supplierId;
    private int modifyApplyId;
    private String supplierPhone;
    private String supplierName;

    /**
     * Both are set only by onEvent and stay null until an event arrives, which makes the screen
     * refuse to submit.
     */
    private String verifyCode;
    private String account;

    private long taskId;

    public AccountChangePresenter(AccountChangeContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.view.setPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // If the bundle is null every field keeps its default; if the JSON parses to null, only
        // taskId is set.
        if (arguments != null) {
            String jsonSupplierInfo = arguments.getString("account_change_activity_data");
            supplierInfo = GsonUtils.getInstance().fromJson(jsonSupplierInfo, SupplierInfoBean.class);
            taskId = arguments.getLong("account_change_activity_task_id");
            if (supplierInfo != null) {
                supplierId = supplierInfo.getSupplierId();
                modifyApplyId = supplierInfo.getModifySupplierPhoneApplyId();
                supplierPhone = supplierInfo.getSupplierPhone();
                supplierName = supplierInfo.getSupplierName();
            }
        }
    }

    @Override
    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public void openConfig() {
        // Opens the configuration screen with the supplier re-serialised to JSON, the fixed value
        // 3 and the task id.
        activity.startActivity(AccountConfigActivity.newIntent(activity, GsonUtils.getInstance().toJson(supplierInfo), 3, taskId));
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void submit(List<String> paths, Map<String, Object> formValues) {
        // The upload is asynchronous, so the request is sent from the upload callback rather than
        // from this method.
        Utils.uploadPhotos(activity, (success, doorheadPicBeans) -> {
            submitWithPhotos(formValues, success, doorheadPicBeans);
        }, paths);
    }

    private void submitWithPhotos(Map formValues, boolean success, List<UploadPhotoTask.UpPhotoBean> beans) {
        // A failed upload ends the submission without sending a request.
        if (!success) {
            return;
        }
        String[] picpaths = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            picpaths[i] = beans.get(i).getUrl();
        }
        // URLs are joined with commas and no trailing comma: uploads returning a, b and c give
        // a,b,c, and a single upload gives just its URL.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < picpaths.length; i++) {
            sb.append(picpaths[i]);
            if (i < picpaths.length - 1) {
                sb.append(",");
            }
        }
        // This replaces whatever the form held under picPath with the uploaded URLs.
        formValues.put("picPath", sb.toString());
        submitChange(formValues);
    }

    public void submitChange(Map<String, Object> formValues) {
        // This local account shadows the field, so the request sends the form's account, while
        // verifyCode comes from the field set by onEvent.
        String account = (String) formValues.get("account");
        String linkman = (String) formValues.get("name");
        String bcReasonText = "";
        // The form must hold an Integer under invalidateReason; codes 1 to 4 map to reason texts,
        // and any other code sends the reason as an empty string.
        int invalidateReason = (Integer) formValues.get("invalidateReason");
        switch (invalidateReason) {
            case 1:
                bcReasonText = "手机号错误";
                break;
            case 2:
                bcReasonText = "非商户手机号";
                break;
            case 3:
                bcReasonText = "商户手机号变更";
                break;
            case 4:
                bcReasonText = "其他";
                break;
        }
        String photo = (String) formValues.get("picPath");
        BdApi.getRestClientV3()
                .submitModifyPhone(supplierId, supplierPhone, account, verifyCode, supplierName, linkman, bcReasonText, photo, taskId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody resp) {
                        view.onChangeSuccess();
                        VerifyPhoneEvent event = new VerifyPhoneEvent();
                        event.setAction(VerifyPhoneEvent.Action.CLOSE);
                        EventBus.getDefault().post(event);
                        view.close();
                    }
                });
    }


    /**
     * Runs on the main thread because it updates the view; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifyPhoneWithCallbackEvent event) {
        if (event != null) {

            // The event's callback URL becomes the account and its phone value becomes the
            // verification code, and getAccount and getVerifyCode then return them to the screen.
            account = event.getCallbackUrl();
            verifyCode = event.getPhone();// 验证码

            view.showAccount(account);
        }
    }
}
