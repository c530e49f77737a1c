/*
 * Asks the server whether a newer app version exists for the given job type and, when one does,
 * shows an upgrade dialog or starts a background download. On a network error, a failed response
 * or no update, it falls back to a secondary update check instead. The dialog's title and positive
 * button depend on whether the package is already on disk. For a forced upgrade, backing out
 * restarts the current activity with a "force_update" extra. Downloads are handed to
 * UpgradeDownloadUtils as either a dialog command or a notification command.
 */
package com.velvafen.mobile.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velvafen.mobile.library.http.CommonApi;
import com.velvafen.mobile.library.http.callback.DadaRestCallback;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.pelbeza.commons.tools.SecurityChecker;
import com.pelbeza.commons.tools.Toasts;

import java.io.File;

import retrofit.RetrofitError;

/**
 * 版本更新工具类
 */
public class VersionUpdate {

    /**
     * forceCheck is only passed on to the fallback check. showDialog false lets an optional update
     * that is not yet downloaded start downloading silently instead of prompting. appName labels
     * the download command.
     */
    public static void check(final int jobType, final Activity activity, final String appName,
                             final boolean forceCheck, final boolean showDialog) {
        CommonApi.getRestClient().versionUpdate(jobType, PhoneInfo.appName, PhoneInfo.versionName,
                new DadaRestCallback(activity) {
                    @Override
                    protected void onError(RetrofitError error) {
                        // Request or conversion errors skip the upgrade prompt entirely and go to
                        // the fallback update check.
                        UmengUtil.umengUpdate(activity, forceCheck);
                    }

                    @Override
                    public void onOk(ResponseBody json) {

                        final VersionInfo versionInfo = json.getContentAs(VersionInfo.class);
                        // hasUpdateVersion is true only when the server's notice field equals 1;
                        // any other value takes the else branch to the fallback check.
                        if (versionInfo.hasUpdateVersion()) {
                            // A non-null file means the package for this URL is already on disk,
                            // which switches the title and the positive button from downloading to
                            // installing.
                            final File updateFile = UpgradeDownloadUtils.detectFile(versionInfo.getDownload_url());
                            String title = "应用有新版本了";
                            if (updateFile != null) {
                                title = "新版本已下载完成";
                            }

                            StringBuilder builder = new StringBuilder();
                            // Forced upgrades (force_upgrade equal to 1) say the current version
                            // is no longer supported. Optional ones just offer the new version.
                            // The changelog from upgrade_note is appended in both cases.
                            if (versionInfo.foreUpgrade()) {
                                builder.append("当前版本").append(PhoneInfo.versionName)
                                        .append("已不支持，请升级至版本").append(versionInfo.app_version);
                            } else {
                                builder.append("当前版本").append(PhoneInfo.versionName)
                                        .append("，可升级至版本").append(versionInfo.app_version);
                            }
                            String content = builder.append("\n\n更新日志：\n").append(versionInfo.upgrade_note).toString();
                            // setCancelable(false) keeps the back key and outside touches from
                            // closing the dialog, so the user must press one of its buttons.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity).setTitle(title)
                                    .setMessage(content)
                                    .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // For an optional update, "later" only closes the
                                            // dialog. For a forced one it toasts and restarts the
                                            // current activity with the force_update extra.
                                            if (versionInfo.foreUpgrade()) {
                                                Toasts.shortToast("当前版本已不支持，请升级后使用");
                                                restartCurrentActivity(activity);
                                            }
                                        }
                                    }).setCancelable(false);

                            // The positive button is added after create() so its label and action
                            // can depend on whether updateFile exists.
                            final AlertDialog alertDialog = alertDialogBuilder.create();
                            if (updateFile != null) {
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "现在安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The current activity is restarted whether the APK check
                                        // reports success or failure.
                                        UpgradeDownloadUtils.openApk(updateFile, activity, new SecurityChecker.VerifyApkCallback() {
                                            @Override
                                            public void onSuccess() {
                                                restartCurrentActivity(activity);
                                            }

                                            @Override
                                            public void onFail() {
                                                restartCurrentActivity(activity);
                                            }
                                        });
                                    }
                                });
                            } else {
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "马上更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // flag true makes startDownload build a dialog download
                                        // command rather than a notification one.
                                        startDownload(dialog, versionInfo, true);
                                    }
                                });
                            }

                            //需要强制升级或者存在安装文件，则弹框，否则可以直接后台更新
                            if (!showDialog) {
                                // Example: with showDialog false, an optional update and nothing
                                // on disk, no dialog is shown and a notification download starts
                                // instead.
                                if (versionInfo.foreUpgrade() || updateFile != null) {
                                    alertDialog.show();
                                } else {
                                    // The dialog is passed only so startDownload can dismiss it;
                                    // in this branch it was never shown.
                                    startDownload(alertDialog, versionInfo, false);
                                }
                            } else {
                                alertDialog.show();
                            }

                        } else {
                            UmengUtil.umengUpdate(activity, forceCheck);
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody json) {
                        UmengUtil.umengUpdate(activity, forceCheck);
                    }

                    // flag true builds a dialog command that is cancellable unless the upgrade is
                    // forced. For a forced upgrade, cancelling restarts the activity if it is
                    // still alive. flag false builds a notification command. The dialog is
                    // dismissed after the command is sent.
                    private void startDownload(DialogInterface dialog, VersionInfo versionInfo, boolean flag) {
                        UpgradeDownloadUtils.DownloadCommand command;
                        if (flag) {
                            command = UpgradeDownloadUtils.DownloadCommandFactory.createDialogCommand(versionInfo.getDownload_url(),
                                    activity, appName, !versionInfo.foreUpgrade());
                            if (versionInfo.foreUpgrade()) {
                                command.setOnCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (activity != null && !activity.isFinishing()){
                                            restartCurrentActivity(activity);
                                        }
                                    }
                                });
                            }
                        } else {
                            command = UpgradeDownloadUtils.DownloadCommandFactory.createNotificationCommand(versionInfo.getDownload_url(),
                                    activity, appName);
                        }
                        UpgradeDownloadUtils.getInstance().sendDownloadCommand(command);
                        dialog.dismiss();
                    }

                    // Starts the target's own class with FLAG_ACTIVITY_CLEAR_TOP, so activities
                    // above an existing instance in the task are cleared. A null target does
                    // nothing.
                    final void restartCurrentActivity(Activity target) {
                        if (target != null) {
                            Intent intent = new Intent(target, target.getClass());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("force_update", true);
                            target.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Payload parsed from the response content. notice and force_upgrade are integer flags that
     * count as true only when equal to 1. app_version and upgrade_note are package-private, so the
     * callback reads them directly.
     */
    public static class VersionInfo {
        private int notice;
        private int force_upgrade;
        String app_version;
        String upgrade_note;
        private String download_url;

        /**
         * 是否需要强制升级
         */
        public boolean foreUpgrade() {
            return force_upgrade == 1;
        }

        public boolean hasUpdateVersion() {
            return notice == 1;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public int getForce_upgrade() {
            return force_upgrade;
        }

        public void setForce_upgrade(int force_upgrade) {
            this.force_upgrade = force_upgrade;
        }

        public String getUpgrade_note() {
            return upgrade_note;
        }

        public void setUpgrade_note(String upgrade_note) {
            this.upgrade_note = upgrade_note;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public int getNotice() {
            return notice;
        }
    }
}
