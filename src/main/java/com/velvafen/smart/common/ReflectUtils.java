/*
 * Each step wraps the value it read, returned or built together with that value's runtime class,
 * so the next step searches the actual object and not the declared type. A null result leaves
 * nothing useful to chain on.
 */
package com.velvafen.smart.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Chained reflection: ofObject(o).field("a").method("b", 1).get() reads o.a.b(1). Each step
 * wraps its result; on a class (ofClass) fields and methods are static. Private members and those
 * of superclasses are reached too. A failing step throws ReflectException.
 */
public class ReflectUtils {

    /**
     * type is where lookups start; object is null after ofClass, which limits field and method to
     * static members.
     */
    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils ofObject(Object object) {
        if (object == null) {
            throw new ReflectException("null target");
        }
        return new ReflectUtils(object.getClass(), object);
    }

    public static ReflectUtils ofClass(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public Object get() {
        return object;
    }

    public ReflectUtils field(String name) {
        // The nearest declaration wins, so a subclass field hides a superclass field of the same
        // name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // On a class, a matching instance field is an error and not a reason to keep
                // searching; this exception is not a NoSuchFieldException, so it leaves the loop.
                if (object == null && !Modifier.isStatic(field.getModifiers())) {
                    throw new ReflectException("field " + name + " is not static");
                }
                field.setAccessible(true);
                return wrap(field.get(object));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new ReflectException(e);
            }
        }
        throw new ReflectException("no field " + name + " in " + type.getName());
    }

    public ReflectUtils method(String name, Object... args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            // The first method that fits is called; getDeclaredMethods returns no particular
            // order, so between overloads that both accept the arguments the pick is not fixed.
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && matches(method.getParameterTypes(), args)
                        && (object != null || Modifier.isStatic(method.getModifiers()))) {
                    try {
                        method.setAccessible(true);
                        return wrap(method.invoke(object, args));
                    } catch (Exception e) {
                        // An exception thrown by the called method arrives as an
                        // InvocationTargetException, so it is the cause of this exception's cause.
                        throw new ReflectException(e);
                    }
                }
            }
        }
        throw new ReflectException("no method " + name + " for these arguments in " + type.getName());
    }

    public ReflectUtils newInstance(Object... args) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (matches(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return wrap(constructor.newInstance(args));
                } catch (Exception e) {
                    throw new ReflectException(e);
                }
            }
        }
        throw new ReflectException("no constructor for these arguments in " + type.getName());
    }

    private static ReflectUtils wrap(Object value) {
        // A null value is wrapped with Object and a null target, so a following step searches only
        // Object as a class.
        return new ReflectUtils(value == null ? Object.class : value.getClass(), value);
    }

    private static boolean matches(Class<?>[] parameterTypes, Object[] args) {
        if (parameterTypes.length != args.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            // A null argument fits any reference parameter but no primitive one.
            if (args[i] == null) {
                if (parameterTypes[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(parameterTypes[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(String message) {
            super(message);
        }

        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
