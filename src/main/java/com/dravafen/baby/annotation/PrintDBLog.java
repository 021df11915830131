/*
 * Runtime annotation for classes or methods that flags database log printing.
 */
package com.dravafen.baby.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface PrintDBLog {
    // Defaults to true, so a bare annotation turns printing on.
    boolean enable() default true;
}
