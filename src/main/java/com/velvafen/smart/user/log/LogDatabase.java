/*
 * Owns the SQLite file that holds the "log" table, together with the single LogDao bound to it.
 * getInstance shares one helper per application context, and onCreate builds the schema the first
 * time the file is opened. A version bump drops the table and recreates it, so any events still
 * waiting for upload are lost.
 */
package com.velvafen.smart.user.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite file of recorded events, table "log".
 */
public class LogDatabase extends SQLiteOpenHelper {

    private static final String NAME = "smart_user_log.db";
    private static final int VERSION = 1;

    static final String TABLE = "log";

    private static LogDatabase instance;

    private final Context context;
    private final LogDao logDao;

    private LogDatabase(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
        logDao = new LogDao(this);
    }

    /**
     * One instance per application.
     */
    public static synchronized LogDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when a different application context arrives; repeated
        // calls with the same application return the same helper and its LogDao.
        if (instance == null || instance.context != app) {
            instance = new LogDatabase(app);
        }
        return instance;
    }

    public LogDao logDao() {
        return logDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the key that LogDao reads into Log.rowId and orders by. event_id holds Log.getId
        // and has no UNIQUE constraint, so duplicate event ids are stored as separate rows.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_id INTEGER NOT NULL, "
                + "create_time INTEGER NOT NULL, "
                + "type_id INTEGER NOT NULL, "
                + "ref_page_identifier TEXT, "
                + "extra TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
