package com.rallevex.bdtool.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite database. Table track holds tracking logs (TrackLogBean) until they are
 * uploaded; its columns are the bean's field names, plus an id that keeps the rows apart.
 */
public class BdToolDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "bdtool.db";
    private static final int DB_VERSION = 1;

    private static final String CREATE_TRACK = "CREATE TABLE IF NOT EXISTS track ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "trackId INTEGER, "
            + "trackStatus INTEGER, "
            + "trackDes TEXT, "
            + "trackLat REAL, "
            + "trackLng REAL, "
            + "trackExtra TEXT, "
            + "createTime INTEGER)";

    private static BdToolDBHelper instance;

    private BdToolDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs while the application's base context is attached, so the context is kept as given.
     * Later calls keep the first helper.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BdToolDBHelper(context);
        }
    }

    public static BdToolDBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TRACK);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
