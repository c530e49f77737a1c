/*
 * Keeps a web host string in its own private SharedPreferences file and returns it only while
 * DevUtil.isDebug() is true, otherwise an empty string.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

public class WebUtil {
    private static final String WEB_PREFS = "web_host";
    private static final String WEB_HOST = "web_host";

    /**
     * Opened at class load from Container.getContext(); setWebHost writes asynchronously through
     * apply.
     */
    private static SharedPreferences webPrefs = Container.getContext().getSharedPreferences(WEB_PREFS,
            Context.MODE_PRIVATE);

    public static String getWebHost() {
        if(!DevUtil.isDebug()){
            return "";
        }
        return webPrefs
                .getString(WEB_HOST, "");
    }

    public static void setWebHost(String host) {
        webPrefs
                .edit()
                .putString(WEB_HOST, host)
                .apply();
    }
}
