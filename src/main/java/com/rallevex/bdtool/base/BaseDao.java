package com.rallevex.bdtool.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallevex.bdtool.utils.Utils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stores beans of type T in one table of BdToolDBHelper's database. Columns carry the names of the
 * bean's fields; the table itself is created by BdToolDBHelper.
 */
public class BaseDao<T> {

    private String tableName;

    public BaseDao() {
    }

    protected void setTableName(String tableName) {
        this.tableName = tableName;
    }

    private SQLiteDatabase getDatabase() {
        return BdToolDBHelper.getInstance().getWritableDatabase();
    }

    /**
     * Writes the bean's String, int, long and double fields (boxed or not) into a new row.
     */
    public void insert(T bean) {
        getDatabase().insert(tableName, null, Utils.toContentValues(bean));
    }

    /**
     * All rows in the order they were stored, each read into a new clz through its no-argument
     * constructor. A field is filled from the column of the same name; fields without a column
     * stay unset.
     */
    public List<T> queryList(Class<T> clz) {
        List<T> list = new LinkedList<>();
        List<Map<String, String>> fieldTypes = Utils.getFieldTypes(clz);
        Cursor cursor = getDatabase().query(tableName, null, null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                T entity = clz.newInstance();
                for (Map<String, String> map : fieldTypes) {
                    for (String key : map.keySet()) {
                        int index = cursor.getColumnIndex(key);
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        switch (map.get(key)) {
                            case "class java.lang.String":
                                Utils.setPrivateField(entity, key, cursor.getString(index));
                                break;
                            case "double":
                            case "class java.lang.Double":
                                Utils.setPrivateField(entity, key, cursor.getDouble(index));
                                break;
                            case "long":
                            case "class java.lang.Long":
                                Utils.setPrivateField(entity, key, cursor.getLong(index));
                                break;
                            case "int":
                            case "class java.lang.Integer":
                                Utils.setPrivateField(entity, key, cursor.getInt(index));
                                break;
                        }
                    }
                }
                list.add(entity);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clz + " needs an accessible no-argument constructor", e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the first limit rows in the given order, e.g. (25, "createTime", "ASC") drops the 25
     * oldest. orderType is ASC or DESC (any case, ASC otherwise). The column is written into the
     * SQL, so only a name among the table's columns is used; any other falls back to id.
     */
    public void deleteRecords(int limit, String orderField, String orderType) {
        SQLiteDatabase database = getDatabase();
        String order = "DESC".equalsIgnoreCase(orderType) ? "DESC" : "ASC";
        Cursor columns = database.query(tableName, null, null, null, null, null, null, "0");
        try {
            if (!Arrays.asList(columns.getColumnNames()).contains(orderField)) {
                orderField = "id";
            }
        } finally {
            columns.close();
        }
        database.execSQL("DELETE FROM " + tableName + " WHERE id IN (SELECT id FROM " + tableName
                + " ORDER BY " + orderField + " " + order + " LIMIT ?)", new Object[]{limit});
    }
}
