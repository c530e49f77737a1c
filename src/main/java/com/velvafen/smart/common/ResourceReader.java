package com.velvafen.smart.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads resource names from a package's generated R class.
 */
public abstract class ResourceReader {

    /**
     * The id names of packageName's R.id, with the resources of the context for ids that class
     * does not list (e.g. android:id values).
     */
    public static class Ids implements ResourceIds {
        private final SparseArray<String> names = new SparseArray<>();
        private final Resources resources;

        public Ids(String packageName, Context context) {
            this.resources = context.getResources();
            try {
                Class<?> idClass = Class.forName(packageName + ".R$id");
                for (Field field : idClass.getFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                        names.put(field.getInt(null), field.getName());
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException e) {
                // no R class under that name: the resources answer alone
            }
        }

        @Override
        public String getName(int id) {
            if (id == 0 || id == -1) {
                return null;
            }
            String name = names.get(id);
            if (name == null) {
                try {
                    name = resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            }
            return name;
        }
    }
}
