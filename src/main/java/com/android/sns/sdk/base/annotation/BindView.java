/*
 * Runtime retention lets reflection read id() at run time, e.g. with
 * ReflectHelper.getAnnotationValue(field, BindView.class, "id").
 */
package com.android.sns.sdk.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a dialog field to be filled with the view whose resource id has this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * The id's resource name, not its integer value.
     */
    String id();
}
