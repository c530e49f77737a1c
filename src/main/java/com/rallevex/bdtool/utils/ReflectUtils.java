package com.rallevex.bdtool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reflection helper for form beans built by FormUtils.getFormBean.
 */
public class ReflectUtils {

    /**
     * Gives every List, Set, Collection or Map field that the parsed form left null (declared on the
     * bean's class or a superclass, static and final fields excepted) a new empty container, so a
     * form without that key yields an empty list or map rather than null. Other fields are left as
     * they are; a null bean does nothing.
     */
    public static void injectFields(Object data) {
        if (data == null) {
            return;
        }
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                Object empty = emptyValueOf(field.getType());
                if (empty == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(data) == null) {
                        field.set(data, empty);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Object emptyValueOf(Class<?> type) {
        if (type == List.class || type == ArrayList.class || type == Collection.class) {
            return new ArrayList<>();
        }
        if (type == Set.class || type == HashSet.class) {
            return new HashSet<>();
        }
        if (type == Map.class || type == HashMap.class) {
            return new HashMap<>();
        }
        return null;
    }
}
