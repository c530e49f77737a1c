package com.pelbeza.commons.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * Holds the application for code that has no context of its own. init must run first, in
 * Application.onCreate; every getter reads what init stored.
 */
public class Container {

    private static Application application;
    private static SharedPreferences preference;
    private static Handler handler;

    public static void init(Application app) {
        application = app;
        preference = PreferenceManager.getDefaultSharedPreferences(app);
        handler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return application;
    }

    /**
     * The application's default preferences.
     */
    public static SharedPreferences getPreference() {
        return preference;
    }

    /**
     * The application's preferences file of that name.
     */
    public static SharedPreferences getPreference(String name) {
        return application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Posts to the main thread.
     */
    public static Handler getHandler() {
        return handler;
    }
}
