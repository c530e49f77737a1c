/*
 * Stand-in for com.lidroid.xutils.db.sqlite.Selector of xUtils 2 (a jar distribution, served by no
 * registry here): a SELECT on one entity's table. Values in where clauses are bound as parameters.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;

    private final StringBuilder where = new StringBuilder();

    private final List<Object> whereArgs = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    private int limit = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * op is a SQL comparison such as "=", "!=", "<", ">", "<=", ">=", "like" or "is".
     */
    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        whereArgs.clear();
        appendCondition(null, columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        appendCondition("AND", columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        orderBy.add(quote(columnName));
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(quote(columnName) + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SQL for the given table; its parameters come from getArgs(). */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = whereArgs.get(i);
            if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            } else if (value instanceof java.util.Date) {
                value = ((java.util.Date) value).getTime();
            }
            args[i] = String.valueOf(value);
        }
        return args;
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        if (conj != null && where.length() > 0) {
            where.append(' ').append(conj).append(' ');
        }
        where.append(quote(columnName)).append(' ');
        if (value == null) {
            where.append("=".equals(op) || "is".equalsIgnoreCase(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            where.append(op).append(" ?");
            // The value is bound as a parameter, while xUtils 2 writes it into the SQL text and
            // expands ops such as "in" and "between" over a collection. Here a collection would be
            // bound as one string made by String.valueOf.
            whereArgs.add(value);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
