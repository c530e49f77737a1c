/*
 * Stand-in for com.qw.soul.permission.SoulPermission (com.github.soulqw:SoulPermission, served by no
 * registry here). It checks permissions with ContextCompat.checkSelfPermission and reports the state
 * through the listener; it shows no system request dialog. The top activity is tracked from the
 * application's activity lifecycle, as the library does after init.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.qw.soul.permission.callbcak.SpecialPermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final String TAG = "SoulPermission";

    private static volatile SoulPermission instance;

    private static boolean debug;

    private Application application;

    private WeakReference<Activity> topActivity;

    /** Waiting for the user to come back from the app detail screen. */
    private GoAppDetailCallBack pendingBack;

    private boolean leftForSettings;

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        if (instance == null) {
            synchronized (SoulPermission.class) {
                if (instance == null) {
                    instance = new SoulPermission();
                }
            }
        }
        return instance;
    }

    public static void init(Application application) {
        SoulPermission permission = getInstance();
        if (permission.application != null) {
            return;
        }
        permission.application = application;
        application.registerActivityLifecycleCallbacks(permission.new Lifecycle());
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void checkAndRequestPermission(String permission, CheckRequestPermissionListener listener) {
        Permission result = check(permission);
        log(result);
        if (result.isGranted()) {
            listener.onPermissionOk(result);
        } else {
            listener.onPermissionDenied(result);
        }
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Permission[] all = new Permission[names.length];
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            all[i] = check(names[i]);
            log(all[i]);
            if (!all[i].isGranted()) {
                refused.add(all[i]);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    public void checkAndRequestPermission(Special special, SpecialPermissionListener listener) {
        // Unlike SoulPermission, which opens the system settings screen for a special permission
        // that is not granted and reports the outcome when the user returns, this stub only reads
        // the current state and calls onDenied at once.
        if (isGranted(special)) {
            listener.onGranted(special);
        } else {
            listener.onDenied(special);
        }
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    /**
     * Opens this app's detail screen in system settings; the callback runs when the user is back.
     */
    public void goApplicationSettings(GoAppDetailCallBack callBack) {
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        Activity top = getTopActivity();
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        pendingBack = callBack;
        leftForSettings = false;
        (top != null ? top : context).startActivity(intent);
    }

    private Permission check(String name) {
        Context context = getContext();
        int granted = ContextCompat.checkSelfPermission(context, name);
        Activity top = getTopActivity();
        boolean rationale = granted != PackageManager.PERMISSION_GRANTED && top != null
                && ActivityCompat.shouldShowRequestPermissionRationale(top, name);
        return new Permission(name, granted, rationale);
    }

    private boolean isGranted(Special special) {
        Context context = getContext();
        switch (special) {
            case NOTIFICATION:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case SYSTEM_ALERT:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case UNKNOWN_APP_SOURCES:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls();
            case WRITE_SETTINGS:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            default:
                return false;
        }
    }

    private Context getContext() {
        Activity top = getTopActivity();
        if (top != null) {
            return top;
        }
        if (application == null) {
            throw new IllegalStateException("SoulPermission is not initialized: call SoulPermission.init(application)");
        }
        return application;
    }

    private void log(Permission permission) {
        if (debug) {
            Log.d(TAG, permission.permissionName + (permission.isGranted() ? " granted" : " denied"));
        }
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
            if (pendingBack != null && leftForSettings) {
                GoAppDetailCallBack back = pendingBack;
                pendingBack = null;
                leftForSettings = false;
                back.onBackFromAppDetail(null);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (pendingBack != null) {
                leftForSettings = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getTopActivity() == activity) {
                topActivity = null;
            }
        }
    }
}
