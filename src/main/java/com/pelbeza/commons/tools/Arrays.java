/*
 * Null-tolerant emptiness checks, where null counts as empty for collections and arrays alike.
 */
package com.pelbeza.commons.tools;

import java.util.Collection;

public class Arrays {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
