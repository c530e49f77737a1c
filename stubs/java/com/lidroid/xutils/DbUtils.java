/*
 * Stand-in for com.lidroid.xutils.DbUtils of xUtils 2 (a jar distribution, served by no registry
 * here): a small ORM over Android's SQLite. As in xUtils 2, an entity's table is named by @Table (or
 * the class name with '.' replaced by '_'); its columns are its non-static, non-transient fields of
 * simple types, named by @Column/@Id or by the field name; the key is the @Id field, else a field
 * named "id" or "_id", and an int/long key is AUTOINCREMENT. Tables are created on first save.
 * Reading a table that does not exist yet gives null (findAll) or 0 (count). All values are bound
 * as SQL parameters.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<String, DbUtils> daoMap = new HashMap<>();

    private final SQLiteDatabase database;

    private DbUtils(Context context, String dbName) {
        // The database always goes in the app's private database folder with no version or upgrade
        // step, unlike xUtils 2, whose DaoConfig can also set a directory, a database version and
        // an upgrade listener.
        database = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dao = daoMap.get(dbName);
        if (dao == null) {
            dao = new DbUtils(context, dbName);
            daoMap.put(dbName, dao);
        }
        return dao;
    }

    public synchronized void save(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            createTableIfNotExist(table);
            insert(table, entity);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = TableInfo.of(entities.get(0).getClass());
        // Unlike xUtils 2, which opens a transaction only after configAllowTransaction(true) and
        // has it off by default, this stub always runs the whole list in one SQLite transaction. A
        // failing insert therefore rolls back every entity of the list.
        database.beginTransaction();
        try {
            createTableIfNotExist(table);
            for (Object entity : entities) {
                insert(table, entity);
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
    }

    public synchronized long count(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            if (!tableIsExist(table)) {
                return 0;
            }
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + quote(table.name), null);
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = TableInfo.of(selector.getEntityType());
        try {
            if (!tableIsExist(table)) {
                return null;
            }
            List<T> result = new ArrayList<>();
            // Values reach SQLite as bound parameters from getArgs(), unlike xUtils 2, whose
            // Selector writes them into the SQL text it executes.
            Cursor cursor = database.rawQuery(selector.toSql(table.name), selector.getArgs());
            try {
                while (cursor.moveToNext()) {
                    @SuppressWarnings("unchecked")
                    T entity = (T) table.read(cursor);
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            if (tableIsExist(table)) {
                deleteById(table, entity);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = TableInfo.of(entities.get(0).getClass());
        // The same always-on transaction as saveAll, which xUtils 2 uses only after
        // configAllowTransaction(true).
        database.beginTransaction();
        try {
            if (tableIsExist(table)) {
                for (Object entity : entities) {
                    deleteById(table, entity);
                }
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
    }

    private void insert(TableInfo table, Object entity) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (column.getValue() == table.id && table.autoIncrement) {
                continue;
            }
            names.add(quote(column.getKey()));
            values.add(toSqlValue(get(column.getValue(), entity)));
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        database.execSQL("INSERT INTO " + quote(table.name) + " (" + String.join(",", names) + ") VALUES (" + marks + ")",
                values.toArray());
    }

    private void deleteById(TableInfo table, Object entity) {
        if (table.id == null) {
            throw new IllegalArgumentException(table.name + " has no id column");
        }
        database.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.idColumn) + " = ?",
                new Object[]{toSqlValue(get(table.id, entity))});
    }

    private void createTableIfNotExist(TableInfo table) {
        if (tableIsExist(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            sql.append(first ? "" : ", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
            if (column.getValue() == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            first = false;
        }
        database.execSQL(sql.append(')').toString());
        Table annotation = table.type.getAnnotation(Table.class);
        if (annotation != null && annotation.execAfterTableCreated().length() > 0) {
            database.execSQL(annotation.execAfterTableCreated());
        }
        table.checked = true;
    }

    private boolean tableIsExist(TableInfo table) {
        if (table.checked) {
            return true;
        }
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name});
        try {
            table.checked = cursor.moveToFirst() && cursor.getInt(0) > 0;
            return table.checked;
        } finally {
            cursor.close();
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == byte[].class || type == Date.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Float.class || type == Double.class || type == Character.class;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** What xUtils reads from an entity class: table name, columns and key. */
    private static final class TableInfo {

        private static final Map<Class<?>, TableInfo> cache = new HashMap<>();

        final Class<?> type;
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field id;
        String idColumn;
        boolean autoIncrement;
        boolean checked;

        private TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || !isSimple(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    String column = field.getName();
                    Id idAnnotation = field.getAnnotation(Id.class);
                    Column columnAnnotation = field.getAnnotation(Column.class);
                    if (idAnnotation != null && idAnnotation.column().length() > 0) {
                        column = idAnnotation.column();
                    } else if (columnAnnotation != null && columnAnnotation.column().length() > 0) {
                        column = columnAnnotation.column();
                    }
                    if (columns.containsKey(column)) {
                        continue;
                    }
                    columns.put(column, field);
                    if (idAnnotation != null || (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName())))) {
                        id = field;
                        idColumn = column;
                    }
                }
            }
            if (id != null) {
                Class<?> idType = id.getType();
                autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            }
        }

        static synchronized TableInfo of(Class<?> type) {
            TableInfo info = cache.get(type);
            if (info == null) {
                info = new TableInfo(type);
                cache.put(type, info);
            }
            return info;
        }

        Object read(Cursor cursor) throws ReflectiveOperationException {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index < 0) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(entity, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    field.set(entity, s.isEmpty() ? '\0' : s.charAt(0));
                } else if (t == Date.class) {
                    field.set(entity, new Date(cursor.getLong(index)));
                } else if (t == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        }
    }
}
