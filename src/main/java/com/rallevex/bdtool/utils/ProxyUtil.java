/*
 * Keeps a proxy host string in a private SharedPreferences file. getProxyHost returns it only
 * while DevUtil.isDebug() is true and returns an empty string otherwise.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

public class ProxyUtil {
    private static final String PROXY_PREFS = "proxy_host";
    private static final String PROXY_HOST = "proxy_host";

    /**
     * Opened once at class load from Container.getContext(), so that context must exist before
     * first use. setProxyHost writes asynchronously through apply.
     */
    private static SharedPreferences proxyPrefs = Container.getContext().getSharedPreferences(PROXY_PREFS,
            Context.MODE_PRIVATE);

    public static String getProxyHost() {
        if(!DevUtil.isDebug()){
            return "";
        }
        return proxyPrefs
                .getString(PROXY_HOST, "");
    }

    public static void setProxyHost(String host) {
        proxyPrefs
                .edit()
                .putString(PROXY_HOST, host)
                .apply();
    }
}
