package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.UpgradeDownloadUtils;
import com.rallevex.bdtool.entity.VersionInfo;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.SecurityChecker;
import com.pelbeza.commons.tools.Toasts;

import java.io.File;

/**
 * Handles the version check response. It shows the update dialog unless there is no update or the
 * prompt is held back.
 */
class BdVersionUpdate$1 extends BdCallback {
    final boolean showTip;
    final Activity host;
    /**
     * The host finishes after APK verification, whatever the result.
     */
    SecurityChecker.VerifyApkCallback verifyCallback = new SecurityChecker.VerifyApkCallback() {
            @Override
            public void onSuccess() {
                host.finish();
            }

            @Override
            public void onFail() {
                host.finish();
            }
        };

    BdVersionUpdate$1(Activity activity, boolean showTip, Activity host) {
        super(activity);
        this.showTip = showTip;
        this.host = host;
    }

    /**
     * For forced upgrades, cancelling the download finishes the host. The isFinishing check avoids
     * finishing it twice.
     */
    final void downloadUpdate(VersionInfo versionInfo) {
        UpgradeDownloadUtils.DownloadCommand command = UpgradeDownloadUtils.DownloadCommandFactory.createDialogCommand(versionInfo.getUrl(), host, "BD工具", !versionInfo.foreUpgrade());
        if (versionInfo.foreUpgrade()) {
            command.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!host.isFinishing()) {
                        host.finish();
                    }
                }
            });
        }
        command.setVerifyCallback(verifyCallback);

        UpgradeDownloadUtils.getInstance().sendDownloadCommand(command);
    }

    @Override
    protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
    }

    @Override
    protected void onBusinessFailure(ResponseBody responseBody) {
        super.onBusinessFailure(responseBody);
    }

    @Override
    protected void onBusinessSuccess(ResponseBody responseBody) {
        VersionInfo versionInfo = responseBody.getContentAs(VersionInfo.class);
        if (!versionInfo.hasUpdate()) {
            if (showTip) {
                Toasts.shortToastSuccess("当前是最新版本");
            }
            return;
        }

        // Cleared first, so forceUpdate reflects only what recordVersion stores in this call.
        // recordVersion has to run before getUpdateStatus, which reads the saved record.
        BdVersionUpdate.forceUpdate = false;
        BdVersionUpdate.recordVersion(versionInfo.foreUpgrade());
        int updateStatus = BdVersionUpdate.getUpdateStatus(versionInfo.foreUpgrade());
        // When showTip is false, a NEW status shows no dialog.
        if (!showTip && updateStatus == BdVersionUpdate.VERSION_NEW) {
            // 检查更新时，新版本不频繁提示
            return;
        }

        // If an APK for this URL is already downloaded, the dialog offers to install it instead of
        // downloading.
        File bkFile = UpgradeDownloadUtils.detectFile(versionInfo.getUrl());
        String title = bkFile != null ? "新版本已下载完成" : "应用有新版本了";
        StringBuilder builder = new StringBuilder();

        builder.append("当前版本");
        builder.append(PhoneInfo.versionName);
        if (versionInfo.foreUpgrade()) {
            builder.append("已不支持，请升级至版本");
        } else {
            builder.append("，可升级至版本");
        }
        builder.append(versionInfo.getCurrentVersion());

        if (!TextUtils.isEmpty(versionInfo.getDescription())) {
            builder.append("\n更新内容如下：\n");
            builder.append(versionInfo.getDescription());
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(host);

        // The dialog cannot be cancelled, so it closes only through its buttons.
        final AlertDialog dialog = dialogBuilder
                .setTitle(title)
                .setMessage(builder.toString())
                .setCancelable(false)
                .create();

        // REJECT gets no negative button, which leaves only the update action.
        if (updateStatus != BdVersionUpdate.VERSION_REJECT) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, updateStatus == BdVersionUpdate.VERSION_FREQUENT ? "稍后再说" : "下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        if (bkFile != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "现在安装", new BdVersionUpdate$1$2(this, bkFile));
        } else {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "立即更新", new BdVersionUpdate$1$3(this, versionInfo));
        }
        dialog.show();
    }
}
