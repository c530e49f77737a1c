/*
 * Static helpers that derive class names from an object's runtime class and check for blank
 * strings or empty collections, treating null as blank or empty.
 */
package com.velvafen.smart.common;

import java.util.Collection;

public class Utils {

    public static String getClassName(Object obj) {
        return obj.getClass().getCanonicalName();
    }

    public static String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static boolean isBlank(String value) {
        // True for null, empty or whitespace-only strings such as '  '.
        return !(value != null && !"".equals(value.trim()));
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
