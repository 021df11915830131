/*
 * Runtime-visible method annotation that carries a description of the method being executed.
 */
package com.dravafen.baby.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>在方法执行时,描述一些信息</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodDescription {
    // Empty unless a description is supplied.
    String value() default "";
}
