/*
 * Adds this app's handling of failed business results on top of Dada2RestCallback. Every failure
 * first goes through handleErrorCode, and then its message is shown as a warning toast. For error
 * code "1006" with a logged-in user and a live activity, the push client is unbound, the user is
 * logged out and the login screen is started in a fresh task. Subclasses still supply
 * onBusinessSuccess.
 */
package com.rallevex.bdtool.http.callback;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.WaitDialog;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.service.BDCallBackPushService;
import com.pelbeza.commons.progress.ProgressOperation;
import com.pelbeza.commons.tools.Toasts;

public abstract class BdCallback extends Dada2RestCallback {

    public BdCallback() {
    }

    public BdCallback(Activity activity) {
        super(activity);
    }

    public BdCallback(Activity activity, ProgressOperation progressOperation) {
        super(activity, progressOperation);
    }

    /**
     * Builds a wait dialog from the activity and the tip text, and hands it on as the progress
     * operation.
     */
    public BdCallback(Activity activity, String strTip){
        super(activity,new WaitDialog(activity,strTip));
    }

    /**
     * With false, no progress operation is kept, so the base class's progress calls do nothing.
     */
    public BdCallback(Activity activity, boolean isShowDialog) {
        super(activity, isShowDialog ? new WaitDialog(activity) : null);
    }

    @Override
    protected void onBusinessFailure(ResponseBody responseBody) {

        // Runs before the toast so a forced logout starts navigating first; the message is shown
        // in every case.
        handleErrorCode(responseBody.getErrorCode());

        showErrorToast(responseBody.getErrorMsg());

    }

    protected void handleErrorCode(String errorCode) {
        if ("1006".equals(errorCode)) {
            Activity activity = getActivity();
            // Skipped when User.isLogin() is false or the activity is gone or finishing.
            if (User.isLogin() && activity != null && !activity.isFinishing()) {
                BDCallBackPushService.unbindClient();
                User.logout();
                Intent intent = new Intent(activity, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK clears the existing task, so back cannot
                // return to screens of the logged-out user.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    protected void showErrorToast(String msg) {
        Toasts.shortToastWarn(msg);
    }

}
