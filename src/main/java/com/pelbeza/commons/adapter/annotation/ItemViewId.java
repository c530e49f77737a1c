package com.pelbeza.commons.adapter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a ModelAdapter.ViewHolder class inflates for its row; ModelAdapter reads it at run
 * time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ItemViewId {
    /**
     * Layout resource id.
     */
    int value();
}
