/*
 * Checks the server for a newer app version and guides the user through updating. checkUpdate
 * sends the request. On success the callback records the version in shared preferences, classifies
 * how the prompt should behave, and shows a dialog that either installs an already downloaded
 * package or asks for storage permission and then downloads. The static forceUpdate flag and the
 * saved "update" entry are shared state, and recordVersion must run before getUpdateStatus, which
 * relies on the saved entry existing.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.Manifest;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.http.BdApi;
import com.pelbeza.commons.tools.Container;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.UpgradeDownloadUtils;
import com.rallevex.bdtool.entity.VersionInfo;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.pelbeza.commons.tools.SecurityChecker;
import com.pelbeza.commons.tools.Toasts;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

import java.util.HashMap;
import java.util.Map;
import java.io.File;

public class BdVersionUpdate {

    /**
     * Set to true by recordVersion only when a forced update is recorded for a version not saved
     * before; reset to false at the start of each successful check and read by getUpdateStatus.
     */
    static boolean forceUpdate;

    /**
     * The same activity serves as the callback's context and as the host that dialogs attach to
     * and that is finished after package verification.
     */
    public static void checkUpdate(@NonNull Activity activity, boolean showTip) {
        BdApi.getRestClientV1().checkVersionUpdate().enqueue(new VersionCheckCallback(activity, showTip, activity));
    }

    /**
     * Returns the JSON map saved under "update", or null when nothing has been saved yet.
     */
    public static Map<String, String> getSavedVersionInfo() {
        SharedPreferences preferences = Container.getPreference();
        String versionStr = preferences.getString("update", "");
        if (versionStr.isEmpty()) {
            return null;
        }
        Map<String, String> map = (Map<String, String>) JSON.parse(versionStr);
        return map;
    }

    /**
     * Overwrites the entry with the installed version name, the current time in milliseconds and
     * the forced flag, all as strings; commit writes synchronously.
     */
    public static void saveVersionInfo(boolean isForceUpdate) {
        Map<String, String> update = new HashMap<>();
        update.put("versionname", PhoneInfo.versionName);
        update.put("time", System.currentTimeMillis() + "");
        update.put("force", isForceUpdate + "");

        SharedPreferences preferences = Container.getPreference();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("update", JSON.toJSONString(update)).commit();
    }

    /**
     * Returns false and saves nothing when the saved version name equals the installed one, so the
     * saved time stays that of the first record for this version; otherwise it saves fresh info
     * and returns true.
     */
    public static boolean recordVersion(boolean isForceUpdate) {
        Map<String, String> versionInfoMap = getSavedVersionInfo();
        if (versionInfoMap != null) {
            String versionName = versionInfoMap.get("versionname");
            if (versionName.equals(PhoneInfo.versionName)) {

                return false;
            }
        }
        if (isForceUpdate) {
            forceUpdate = true;
        }
        saveVersionInfo(isForceUpdate);
        return true;
    }

    public static final int VERSION_NEW = 1;//新版本提示
    public static final int VERSION_FREQUENT = 2;//频繁提示
    public static final int VERSION_OUTDATED = 3;//已过期
    public static final int VERSION_REJECT = 4;//拒绝

    /**
     * Forced: if the saved entry is already marked forced, it returns OUTDATED when recordVersion
     * just set forceUpdate in this check, else REJECT; if the entry is not yet marked, it marks it
     * and returns OUTDATED. Not forced: saved time 80 hours ago gives NEW, 10 hours ago gives
     * FREQUENT.
     */
    public static int getUpdateStatus(boolean isForceUpdate) {
        if (isForceUpdate) {
            Map<String, String> info = getSavedVersionInfo();
            if (((String) info.get("force")).equals("true")) {
                if (forceUpdate) {
                    return VERSION_OUTDATED;
                }
                return VERSION_REJECT;
            }
            saveVersionInfo(isForceUpdate);
            return VERSION_OUTDATED;
        }

        //获取上一次更新时间
        Map<String, String> info = getSavedVersionInfo();
        long lastUpdateTime = Long.valueOf((String) info.get("time"));
        long currentTime = System.currentTimeMillis();
        // 1000*60*60*72 = 259,200,000 ms, which fits in an int before widening to long.
        long maxInterval = 1000 * 60 * 60 * 72;
        if (currentTime - lastUpdateTime > maxInterval) {
            return VERSION_NEW;
        }
        return VERSION_FREQUENT;
    }

    static class VersionCheckCallback extends BdCallback {
        final boolean showTip;
        final Activity host;
        /**
         * Either outcome of package verification finishes the host activity.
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

        VersionCheckCallback(Activity activity, boolean showTip, Activity host) {
            super(activity);
            this.showTip = showTip;
            this.host = host;
        }

        /**
         * The download dialog is cancelable only when the update is not forced; for a forced
         * update, cancelling finishes the host unless it is already finishing.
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

        /**
         * Both overrides leave request and business errors to BdCallback unchanged.
         */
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
            // With no update, the toast appears only when showTip is true.
            if (!versionInfo.hasUpdate()) {
                if (showTip) {
                    Toasts.shortToastSuccess("当前是最新版本");
                }
                return;
            }

            // Reset before recordVersion so that forceUpdate reflects this response alone.
            BdVersionUpdate.forceUpdate = false;
            BdVersionUpdate.recordVersion(versionInfo.foreUpgrade());
            int updateStatus = BdVersionUpdate.getUpdateStatus(versionInfo.foreUpgrade());
            // With showTip false only NEW skips the dialog; FREQUENT, OUTDATED and REJECT still
            // show it.
            if (!showTip && updateStatus == BdVersionUpdate.VERSION_NEW) {
                // 检查更新时，新版本不频繁提示
                return;
            }

            // A non-null file means the package for this url is already downloaded, which switches
            // the title and the positive button to installing.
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

            // Not cancelable, so back presses and outside taps do not close it.
            final AlertDialog dialog = dialogBuilder
                    .setTitle(title)
                    .setMessage(builder.toString())
                    .setCancelable(false)
                    .create();

            // REJECT leaves no negative button, so a forced update seen again offers only the
            // positive action; otherwise the negative button just closes the dialog, with a
            // different label for FREQUENT.
            if (updateStatus != BdVersionUpdate.VERSION_REJECT) {
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, updateStatus == BdVersionUpdate.VERSION_FREQUENT ? "稍后再说" : "下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }

            if (bkFile != null) {
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "现在安装", new InstallClickListener(this, bkFile));
            } else {
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "立即更新", new UpdateClickListener(this, versionInfo));
            }
            dialog.show();
        }
    }

    /**
     * Opens the already downloaded package with the shared verifyCallback, which finishes the host
     * afterwards.
     */
    static class InstallClickListener implements DialogInterface.OnClickListener {
        final VersionCheckCallback outer;
        final File file;

        InstallClickListener(VersionCheckCallback outer, File file) {
            this.outer = outer;
            this.file = file;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            UpgradeDownloadUtils.openApk(file, outer.host, outer.verifyCallback);
        }
    }

    static class UpdateClickListener implements DialogInterface.OnClickListener {
        final VersionCheckCallback outer;
        final VersionInfo info;
        UpdateClickListener(VersionCheckCallback outer, VersionInfo info) {
            this.outer = outer;
            this.info = info;
        }

        @Override
        public void onClick(final DialogInterface dialog, int which) {
            // Asks for external storage read permission; the clicked update dialog is handed to
            // the result listener so it can be dismissed after the download starts.
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), new PermissionResultListener(this, dialog));
        }
    }

    /**
     * Each nested listener keeps a reference to the one that created it, so the chain leads back
     * to the VersionCheckCallback and to the VersionInfo held by the UpdateClickListener.
     */
    static class PermissionResultListener implements CheckRequestPermissionsListener {
        final UpdateClickListener outer;
        final DialogInterface dialog;

        PermissionResultListener(UpdateClickListener outer, DialogInterface dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        @Override
        public void onAllPermissionOk(Permission[] grantedList) {
            outer.outer.downloadUpdate(outer.info);
            dialog.dismiss();
        }

        @Override
        public void onPermissionDenied(final Permission[] refusedPermissions) {
            // Builds one line per refused permission from its description, then shows the prompt
            // on the permission library's top activity rather than on the host.
            StringBuilder permissions = new StringBuilder();
            for (Permission permission : refusedPermissions) {
                permissions.append(permission.getPermissionNameDesc()).append("\n");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
            builder.setTitle("授权提示")
                    .setMessage("以下权限被拒绝\n" + permissions + ",请同意后继续操作")
                    .setPositiveButton("去授权", new GoSettingsClickListener(this))
                    .setNegativeButton("取消", null);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Opens the app settings page; the denial prompt is passed on so it can be closed on return.
     */
    static class GoSettingsClickListener implements DialogInterface.OnClickListener {
        final PermissionResultListener outer;

        GoSettingsClickListener(PermissionResultListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SoulPermission.getInstance().goApplicationSettings(new BackFromSettingsCallBack(this, dialog));
        }
    }

    static class BackFromSettingsCallBack implements GoAppDetailCallBack {
        final GoSettingsClickListener outer;
        final DialogInterface dialog;

        BackFromSettingsCallBack(GoSettingsClickListener outer, DialogInterface dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        @Override
        public void onBackFromAppDetail(Intent data) {
            // resume the download once the user is back from the app settings
            outer.outer.outer.outer.downloadUpdate(outer.outer.outer.info);
            // This dialog is the denial prompt passed in from GoSettingsClickListener, not the
            // update dialog.
            dialog.dismiss();
        }
    }
}
