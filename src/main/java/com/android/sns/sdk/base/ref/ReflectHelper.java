/*
 * Small reflection wrappers that swallow failures: a lookup gives null and a write is skipped, and
 * in both cases the stack trace is printed.
 */
package com.android.sns.sdk.base.ref;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class ReflectHelper {

    public static boolean isAnnotation(Field field, Class<? extends Annotation> annotation) {
        return field.isAnnotationPresent(annotation);
    }

    /**
     * Reads the annotation element called name, or null when the field lacks the annotation or the
     * element.
     */
    public static Object getAnnotationValue(Field field, Class<? extends Annotation> annotation, String name) {
        Annotation value = field.getAnnotation(annotation);
        if (value == null) {
            return null;
        }
        try {
            // Annotation elements are no-argument methods on the annotation type, so invoking the
            // method called name returns the value; an unknown name throws NoSuchMethodException,
            // which is caught below.
            return annotation.getMethod(name).invoke(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private fields are written too.
     */
    public static void setField(Object target, Field field, Object value) {
        try {
            field.setAccessible(true);
            // A type mismatch makes set throw, and the write is then lost apart from the printed
            // trace.
            field.set(target, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
