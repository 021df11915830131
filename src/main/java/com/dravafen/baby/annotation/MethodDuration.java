/*
 * Runtime-retained method annotation that marks methods whose execution time should be printed.
 */
package com.dravafen.baby.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>打印方法执行时间</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodDuration {
    // Optional label, empty by default.
    String value() default "";
}
