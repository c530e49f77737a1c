/*
 * Reads and trims the TrackTable table in FlutterTrack.sqlite under the app's database directory
 * through one shared connection. openDatabase opens that connection only when the file exists.
 * queryList opens it, then maps every row onto a given class by reflection, matching column names
 * to field names. convertToEntities copies the resulting beans into the app-wide TrackLogBean
 * entity. deleteRecords uses the connection without opening it, so openDatabase (directly or
 * through queryList) must have run first.
 */
package com.rallevex.bdtool.flutter.track;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrackFlutterDao {
    public static final String DB_PATH = PathUtils.getInternalAppDbsPath() + "/FlutterTrack.sqlite";
    private SQLiteDatabase database;


    /**
     * The holder class is loaded, and the instance built, on the first call.
     */
    public static TrackFlutterDao getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static TrackFlutterDao instance = new TrackFlutterDao();
    }

    private TrackFlutterDao() {

    }


    /**
     * Deletes at most limit rows, picked by sorting on orderField in order direction.
     */
    public void deleteRecords(int limit, String orderField, String orderType) {
        String order = "ASC";
        // orderType is accepted when its lowercase form is a substring of "ascdesc": "DESC" stays
        // "DESC" and "asc" stays "asc". A null or empty value falls back to ASC.
        if (!TextUtils.isEmpty(orderType) && "ascdesc".contains(orderType.toLowerCase()))
            order = orderType;
        // the column name is concatenated into the SQL, so only plain identifiers are accepted
        if (TextUtils.isEmpty(orderField) || !orderField.matches("\\w+"))
            orderField = "id";
        // With limit 50, orderField "id" and orderType "desc", this deletes the 50 rows with the
        // highest ids.
        String sqlDelete = "DELETE FROM TrackTable WHERE id IN (SELECT id FROM TrackTable ORDER BY "
                + orderField + " " + order
                + " LIMIT " + limit + ");";
        DevUtil.d("trackdb", "FlutterTrack.sqlite===>    " + sqlDelete);
        // database is null if openDatabase never ran or the file was absent, and then this call
        // throws a NullPointerException.
        database.execSQL(sqlDelete);
    }


    /**
     * A null or empty input gives an empty list, null elements are skipped, and each remaining
     * bean has all seven fields copied.
     */
    public List<com.rallevex.bdtool.entity.TrackLogBean> convertToEntities(List<TrackLogBean> list) {
        List<com.rallevex.bdtool.entity.TrackLogBean> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (TrackLogBean logBean : list) {
                if (logBean != null) {
                    com.rallevex.bdtool.entity.TrackLogBean trackLogBean = new com.rallevex.bdtool.entity.TrackLogBean();
                    trackLogBean.setCreateTime(logBean.getCreateTime());
                    trackLogBean.setTrackDes(logBean.getTrackDes());
                    trackLogBean.setTrackExtra(logBean.getTrackExtra());
                    trackLogBean.setTrackId(logBean.getTrackId());
                    trackLogBean.setTrackLat(logBean.getTrackLat());
                    trackLogBean.setTrackLng(logBean.getTrackLng());
                    trackLogBean.setTrackStatus(logBean.getTrackStatus());
                    result.add(trackLogBean);
                }
            }
        }
        return result;
    }

    /**
     * 查询数据表，返回List类型的数据
     *
     * @param clz        数据表对应的实体类
     */
    public <T> List<T> queryList(Class<T> clz) {
        // If the file is missing, database stays null and rawQuery throws inside the try. The
        // exception is caught, so the method returns an empty list.
        openDatabase();
        Cursor cursor = null;
        T entity = null;
        List<T> list = new LinkedList<>();

        try {

            //获取的cursor只读，不可修改

            cursor = database.rawQuery("select * from TrackTable", new String[]{});

            //组装数据，列和字段对应
            List<Map<String, String>> fieldTypes = Utils.getFieldTypes(clz);

            if (cursor.moveToFirst()) {
                do {

                    // Needs an accessible no-argument constructor. If it fails, the exception ends
                    // the loop and only the rows read so far are returned.
                    entity = clz.newInstance();

                    for (Map<String, String> map : fieldTypes) {
                        for (String key : map.keySet()) {
                            // The type strings match Class.toString() output, such as "class
                            // java.lang.Long" for Long and "long" for the primitive. Fields of any
                            // other type are left unset.
                            switch (map.get(key)) {
                                case "class java.lang.String":
                                    // getColumnIndex returns -1 when no column has the field's
                                    // name, and reading index -1 throws. The catch below then
                                    // stops the scan.
                                    Utils.setPrivateField(entity, key, cursor.getString(cursor.getColumnIndex(key)));
                                    break;
                                case "double":
                                case "class java.lang.Double":
                                    Utils.setPrivateField(entity, key, cursor.getDouble(cursor.getColumnIndex(key)));
                                    break;
                                case "long":
                                case "class java.lang.Long":
                                    Utils.setPrivateField(entity, key, cursor.getLong(cursor.getColumnIndex(key)));
                                    break;
                                case "int":
                                case "class java.lang.Integer":
                                    Utils.setPrivateField(entity, key, cursor.getInt(cursor.getColumnIndex(key)));
                                    break;
                                case "float":
                                case "class java.lang.Float":
                                    Utils.setPrivateField(entity, key, cursor.getFloat(cursor.getColumnIndex(key)));
                                    break;
                            }
                        }
                    }
                    list.add(entity);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Returning inside finally hands back the list in every case, including after an
            // exception, with whatever rows were added before it.
            return list;
        }
    }

    // opens the track database only if its file already exists
    public synchronized void openDatabase() {

        if(!FileUtils.isFileExists(DB_PATH)){
            return;
        }
        // The null check under synchronized opens the connection at most once and reuses it. A
        // failed open leaves it null, so the next call tries again.
        if (database == null) {
            try {
                database = SQLiteDatabase.openDatabase(DB_PATH,
                        null, SQLiteDatabase.CREATE_IF_NECESSARY);
            } catch (Exception ex) {
            }
        }
    }

}
