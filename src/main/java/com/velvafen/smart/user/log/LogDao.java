/*
 * Stores Log rows in LogDatabase's table and reads them back in insertion order, so a caller can
 * take a batch with get, upload it, then pass the same list to delete. The rowId field links these
 * steps: insert and get fill it from the table's _id key, and delete matches on it alone. A Log
 * that was built by the constructor but never inserted or read keeps rowId 0, so delete only
 * removes a row whose _id is 0.
 */
package com.velvafen.smart.user.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the "log" table of LogDatabase. Values go in as query parameters.
 */
public class LogDao {

    private final LogDatabase database;

    LogDao(LogDatabase database) {
        this.database = database;
    }

    public void insert(Log log) {
        ContentValues values = new ContentValues();
        values.put("event_id", log.getId());
        values.put("create_time", log.getCreateTime());
        values.put("type_id", log.getTypeId());
        values.put("ref_page_identifier", log.getRefPageIdentifier());
        values.put("extra", log.getExtra());
        // insertOrThrow throws SQLException on failure instead of returning -1, so rowId is only
        // assigned when the row was written.
        log.rowId = database.getWritableDatabase().insertOrThrow(LogDatabase.TABLE, null, values);
    }

    /**
     * The oldest logs, at most limit of them, oldest first.
     */
    public List<Log> get(int limit) {
        List<Log> logs = new ArrayList<>();
        // Ordering by the AUTOINCREMENT _id gives insertion order, and the limit goes in as text,
        // so get(50) becomes LIMIT 50.
        Cursor cursor = database.getReadableDatabase().query(LogDatabase.TABLE,
                new String[]{"_id", "event_id", "create_time", "type_id", "ref_page_identifier", "extra"},
                null, null, null, null, "_id ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // The indexes follow the projection array above: 0 is _id, 1 is event_id, 2 is
                // create_time, and so on.
                Log log = new Log(cursor.getLong(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getString(4), cursor.getString(5));
                log.rowId = cursor.getLong(0);
                logs.add(log);
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    public void delete(List<Log> logs) {
        SQLiteDatabase db = database.getWritableDatabase();
        // All deletes share one transaction, so if any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every delete in the list back.
        db.beginTransaction();
        try {
            for (Log log : logs) {
                db.delete(LogDatabase.TABLE, "_id = ?", new String[]{String.valueOf(log.rowId)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
