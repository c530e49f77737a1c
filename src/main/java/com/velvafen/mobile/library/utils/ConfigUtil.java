package com.velvafen.mobile.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbeza.commons.tools.Container;

/**
 * Named parameters of the remote app config, as stored on the device in the "app_config"
 * preferences.
 */
public class ConfigUtil {

    private static final String PREFS = "app_config";

    /**
     * The stored value of the parameter, or defaultValue when none is stored.
     */
    public static String getParamValue(String key, String defaultValue) {
        Context context = Container.getContext();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}
