/*
 * Checks a downloaded APK and reports whether it matches the installed app by package name and
 * signer set. The singleton needs init before any check; without it the context is null and
 * verifyApk returns false. asyncVerifyApk runs verifyApk on a new worker thread while an optional
 * progress dialog shows. It then posts the dialog dismissal and the callback through Container's
 * handler.
 */
package com.pelbeza.commons.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks a downloaded APK before it is installed: it must parse as a package, carry this app's
 * package name and be signed with exactly the certificates of the installed app.
 */
public class SecurityChecker {

    private static SecurityChecker instance;

    /**
     * The application context from init, so the singleton keeps no activity alive; null until init
     * runs.
     */
    private Context context;

    public static synchronized SecurityChecker getInstance() {
        if (instance == null) {
            instance = new SecurityChecker();
        }
        return instance;
    }

    private SecurityChecker() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Verifies off the main thread and reports on the main thread. With showProgress a dialog is
     * shown on the activity meanwhile.
     */
    public void asyncVerifyApk(final File apk, final Activity activity, boolean showProgress, final VerifyApkCallback callback) {
        // No dialog is created when the activity is null or finishing; dialog then stays null and
        // the later dismiss step skips it.
        final ProgressDialog dialog = showProgress && activity != null && !activity.isFinishing()
                ? Dialogs.progressDialog(activity, null, "正在校验安装包...") : null;
        if (dialog != null) {
            dialog.show();
        }
        new Thread() {
            @Override
            public void run() {
                boolean passed;
                try {
                    passed = verifyApk(apk);
                } catch (Exception e) {
                    // Any exception from parsing or package lookup counts as a failed check rather
                    // than ending the thread unreported.
                    e.printStackTrace();
                    passed = false;
                }
                final boolean ok = passed;
                // Posted through Container's handler, so the dialog is dismissed and the callback
                // runs on that handler's thread, not the worker.
                Container.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                // A failing dismiss is swallowed so the callback is still reached.
                                dialog.dismiss();
                            } catch (Exception ignored) {
                            }
                        }
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * True only if the file is a readable APK of this app's package whose signing certificates
     * equal the installed app's.
     */
    public boolean verifyApk(File apk) {
        if (context == null || apk == null || !apk.isFile() || !apk.canRead()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), signatureFlags());
        // A null result means the file did not parse as a package; a different package name means
        // it is another app's APK.
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(context.getPackageName(), signatureFlags());
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Set<Signature> archiveSigners = signers(archive);
        Set<Signature> installedSigners = signers(installed);
        // Set equality ignores order and duplicates, so an archive with one signer more or fewer
        // fails; an empty set is refused so two unsigned results never match.
        return !archiveSigners.isEmpty() && archiveSigners.equals(installedSigners);
    }

    @SuppressWarnings("deprecation")
    private static int signatureFlags() {
        // The flag must agree with the branch that signers reads, because from Android P the
        // certificates are read from signingInfo and before it from signatures.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
    }

    @SuppressWarnings("deprecation")
    private static Set<Signature> signers(PackageInfo info) {
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the APK content signers are taken; a missing signingInfo yields an empty set,
            // which verifyApk rejects.
            signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
        } else {
            signatures = info.signatures;
        }
        Set<Signature> set = new HashSet<>();
        if (signatures != null) {
            set.addAll(Arrays.asList(signatures));
        }
        return set;
    }

    public interface VerifyApkCallback {
        void onSuccess();

        void onFail();
    }
}
