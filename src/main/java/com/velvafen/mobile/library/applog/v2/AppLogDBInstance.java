/*
 * Lazily opens app_log_v2.db through xUtils DbUtils on the first get and returns that same
 * instance afterwards.
 */
package com.velvafen.mobile.library.applog.v2;

import com.lidroid.xutils.DbUtils;
import com.pelbeza.commons.tools.Container;

/**
 * The one database of version 2 app logs.
 */
public class AppLogDBInstance {

    private static final String DB_NAME = "app_log_v2.db";

    private static DbUtils db;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DbUtils get() {
        if (db == null) {
            db = DbUtils.create(Container.getContext(), DB_NAME);
        }
        return db;
    }
}
