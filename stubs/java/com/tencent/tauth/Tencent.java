/*
 * Stand-in for com.tencent.tauth.Tencent of the QQ Open SDK (served by no registry here). It sends
 * nothing anywhere: a share is recorded (lastShareParams, stand-in only, for tests) and answered as
 * QQ answers a completed share, through the listener on the main looper. Whether QQ is installed is
 * the run setting stub.qq.installed ("true"/"false"); without it, the package manager is asked.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The parameters of the last shareToQQ call (stand-in only). */
    public static volatile Bundle lastShareParams;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        String setting = System.getProperty("stub.qq.installed");
        if (setting != null) {
            return Boolean.parseBoolean(setting);
        }
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        lastShareParams = new Bundle(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                } catch (JSONException ignored) {
                }
                listener.onComplete(response);
            }
        });
    }

    /**
     * Results reach the listener directly from shareToQQ, so no activity result belongs to this SDK.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
