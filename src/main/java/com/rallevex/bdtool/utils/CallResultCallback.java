/*
 * Handles the result of the two-way call request for the dialog that started it. It always closes
 * that dialog first. It then does one of four things: retries as a direct call with the owner's
 * request type, asks the user to wait for the system call, dials a number the server returned, or
 * shows the failure toast.
 */
package com.rallevex.bdtool.utils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.rallevex.bdtool.BdApplication;
import com.pelbeza.commons.tools.NetworkUtil;
import com.pelbeza.commons.tools.Toasts;

class CallResultCallback implements DialogUtils.DoubleDirectionCallBack {
    final AlertDialog dialog;
    final String callerNbr;
    final CallRequestClick owner;

    CallResultCallback(CallRequestClick owner, AlertDialog dialog, String callerNbr) {
        this.owner = owner;
        this.dialog = dialog;
        this.callerNbr = callerNbr;
    }

    // resultType 0: 改为直接呼叫, 1: 等待系统来电, 2: 拨打返回的号码
    @Override
    public void onCallResult(int resultType, @Nullable String phoneNum) {
        dialog.cancel();
        if (resultType == 0) {
            // The direct-call fallback only runs when the network is available; offline it ends
            // with the failure toast and sends nothing.
            if (NetworkUtil.isNetworkAvailable(BdApplication.getInstance().getApplication())) {
                DialogUtils.requestCallByType(owner.context, owner.requestType, owner.clientId, owner.taskId, callerNbr, owner.calleeNbr);
            } else {
                Toasts.shortToast("呼叫失败，请重试");
            }
        } else if (resultType == 1) {
            ToastUtils.showLong("呼叫请求已发送，请等待系统来电");
        } else if (resultType == 2 && phoneNum != null) {
            DialogUtils.callPhoneNumber(owner.context, phoneNum);
        } else {
            Toasts.shortToast("呼叫失败，请重试");
        }
    }
}
