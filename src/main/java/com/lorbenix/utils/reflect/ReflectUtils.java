/*
 * Every access goes through findField, which walks from the given class up its superclass chain
 * and returns the first declared field of that name, after making it accessible. The getter turns
 * a missing field or an access failure into null; the setters turn them into a silent no-op.
 */
package com.lorbenix.utils.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes fields that are not public, searching the class and its superclasses.
 * A field that is missing or cannot be touched gives null and is not written.
 */
public class ReflectUtils {

    /**
     * Uses the runtime class of obj, so obj must not be null, and fields declared in its subclass
     * are found too.
     */
    public static Field getField(Object obj, String name) {
        return findField(obj.getClass(), name);
    }

    public static Object getFieldValue(Object obj, String name) {
        Field f = getField(obj, name);
        try {
            return f == null ? null : f.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public static void setFieldValue(Object obj, String name, Object value) {
        set(getField(obj, name), obj, value);
    }

    public static void setField(Object obj, String name, Object value) {
        setFieldValue(obj, name, value);
    }

    /**
     * The class is loaded by name and null is passed as the target, which Field.set accepts only
     * for static fields.
     */
    public static void setStaticField(String className, String name, Object value) throws ClassNotFoundException {
        set(findField(Class.forName(className), name), null, value);
    }

    private static void set(Field f, Object obj, Object value) {
        try {
            if (f != null) {
                // A value of the wrong type makes Field.set throw IllegalArgumentException, which
                // is not caught here.
                f.set(obj, value);
            }
        } catch (IllegalAccessException ignored) {
            // left unchanged
        }
    }

    private static Field findField(Class<?> cls, String name) {
        // The walk stops at the first match, so a field declared in a subclass hides a same-named
        // one in a superclass.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
