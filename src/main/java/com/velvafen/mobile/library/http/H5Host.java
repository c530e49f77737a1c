/*
 * Chooses web and API host URLs from the build type and the selected test environment. Release
 * builds get fixed production hosts. Debug builds pick among qa, ndev and default hosts from the
 * ApiEnv given to setApiEnv, or from debug preference overrides. Setting the environment also
 * clears JavaApi's clients.
 */
package com.velvafen.mobile.library.http;

import android.text.TextUtils;

import com.velvafen.mobile.library.utils.DebugUtil;
import com.pelbeza.commons.tools.DevUtil;

/**
 * 相关API地址<br>
 */

public class H5Host {

    /**
     * Null until setApiEnv runs, and while null both isNdev and isQa return false.
     */
    private static ApiEnv apiEnv;

    public static void setApiEnv(ApiEnv apiEnv) {
        H5Host.apiEnv = apiEnv;
        JavaApi.clearClients();
    }

    private static String getBdApiHost() {
        return DevUtil.isDebug() ? DebugUtil.bdApiPreferences.getString("dev_web_host",
                "http://bdapi.ndev.app.example") : "https://bdapi.app.example";
    }

    public static String getWebHost() {
        // In debug, qa takes precedence over ndev; ndev maps to the production web host, and with
        // neither flag the ndev host is used.
        return DevUtil.isDebug() ? (isQa() ? "http://www.qa.app.example" : (isNdev() ? "https://www.app.example" : "http://www.ndev.app.example")) : "https://www.app.example";
    }

    public static String bdApiPath(String path) {
        return getBdApiHost() + path;
    }

    public static String bdApiUrl(String url) {
        return getBdApiHost() + url;
    }

    public static boolean isNdev() {
        return apiEnv != null && apiEnv.isNdev();
    }

    public static boolean isQa() {
        return apiEnv != null && apiEnv.isQa();
    }


    /**
     * 培训
     */
    public static String getTrainingUrl() {
        // In debug, ndev maps to the production training URL and anything else to the ndev one.
        return DevUtil.isDebug() ? (isNdev() ? "https://bd.app.example/training/index" : "http://bd.ndev.app.example/training/index") : "https://bd.app.example/training/index";
    }

    public static String getMpHost() {
        return DevUtil.isDebug() ? getMpApiHost() : "http://mp.app.example";
    }

    private static String getMpApiHost() {
        // A non-empty debug preference overrides the environment choice.
        String devHost = DebugUtil.apiPreferences.getString("dev_mp_api_host", "");
        if (!TextUtils.isEmpty(devHost))
            return devHost;
        return isQa() ? "http://mp.qa.app.example" : (isNdev() ? "http://mp.app.example" : "http://mp.ndev.app.example");
    }
}
